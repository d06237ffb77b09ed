// Stand-in for the MoPub SDK, the host of the welrenex custom events: the error codes a custom event reports.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    ADAPTER_CONFIGURATION_ERROR,
    NETWORK_NO_FILL
}
