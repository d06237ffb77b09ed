// Stand-in for the OM SDK service script that ads inject into their pages.
var omidSessionStandIn = true;
