package com.welrenex.android;

/**
 * Whether GDPR applies to the user an ad is requested for.
 */
public enum GDPR {
	APPLIES, DOES_NOT_APPLY
}
