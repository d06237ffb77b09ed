// Stand-in for the OM SDK's Position: where a video ad plays.
package com.iab.omid.library.iqzone.adsession.video;

public enum Position {
	PREROLL, MIDROLL, POSTROLL, STANDALONE
}
