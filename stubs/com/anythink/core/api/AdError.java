// Stand-in for the TopOn ad SDK's AdError: a failed load or play, with its code (a number as text) and text.
package com.anythink.core.api;

public class AdError {
    private final String code, desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /** The stand-in is its own network, so the platform's code and text are its own. */
    public String getPlatformCode() {
        return code;
    }

    public String getPlatformMSG() {
        return desc;
    }

    public String printStackTrace() {
        return "code:" + code + ", desc:" + desc;
    }
}
