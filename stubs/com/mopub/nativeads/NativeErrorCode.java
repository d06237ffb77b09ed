// Stand-in for the MoPub SDK, the host of the welrenex custom events: the error codes a native custom event reports.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NATIVE_ADAPTER_CONFIGURATION_ERROR,
    NETWORK_NO_FILL,
    IMAGE_DOWNLOAD_FAILURE
}
