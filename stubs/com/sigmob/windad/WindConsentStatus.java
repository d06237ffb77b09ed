// Stand-in for the Sigmob ad SDK's WindConsentStatus: the user's GDPR consent as the app reports it.
package com.sigmob.windad;

public enum WindConsentStatus {
    ACCEPT
}
