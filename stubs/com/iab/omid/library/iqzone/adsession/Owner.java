// Stand-in for the OM SDK's Owner: which layer reports an ad session's events.
package com.iab.omid.library.iqzone.adsession;

public enum Owner {
	NATIVE, JAVASCRIPT, NONE
}
