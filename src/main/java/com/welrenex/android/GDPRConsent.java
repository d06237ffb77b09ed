package com.welrenex.android;

/**
 * The user's GDPR consent.
 */
public enum GDPRConsent {
	CONSENTED, DOES_NOT_CONSENT
}
