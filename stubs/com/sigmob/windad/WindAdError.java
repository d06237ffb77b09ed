// Stand-in for the Sigmob ad SDK's WindAdError: why a load, play or splash failed, with its code.
package com.sigmob.windad;

public enum WindAdError {
    NO_AD(600100),
    NOT_READY(600101);

    private final int code;

    WindAdError(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
