// Stand-in for the GDT (Tencent EUnion, com.qq.e) ad SDK's AdError: a failed load or play, with code and message.
// It also holds the network's test setting: with failLoads set every GDT load answers its error callback with
// NO_AD.
package com.qq.e.comm.util;

public class AdError {
    /** When set, every GDT load answers onNoAD / onError with NO_AD instead of an ad. */
    public static boolean failLoads;
    public static final AdError NO_AD = new AdError(5004, "no ad (stand-in failLoads)");
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }
}
