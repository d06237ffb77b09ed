/*
 * Immutable, serializable record of one failed ad request: the slot config it came from, when it
 * happened, the request id, the attempt number, an error code and detail text, plus the session
 * string passed to BaseRequest.
 */
package com.welrenex;

import java.io.Serializable;

/**
 * 
 * when loading an ad the ad engine may encounter an error. this reports all that info
 *
 */
public class AdRequestError extends BaseRequest implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay readable while the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = 4182295053944077565L;

    public final AdSlotConfig source;
    
    public final long timestamp;
    
    public final int requestId;
    
    public final int attempt;
    
    public final int errorCode;
    
    public final String detail;
    
    public AdRequestError(AdSlotConfig source, long timestamp, int requestId, int attempt, int errorCode, String detail, String session) {
        // The session is held by BaseRequest; every other value is set once here and only exposed
        // through getters.
        super(session);
        this.errorCode = errorCode;
        this.detail = detail;
        this.requestId = requestId;
        this.source = source;
        this.timestamp = timestamp;
        this.attempt = attempt;
    }
    
    public int getAttempt() {
        return attempt;
    }
    
    public String getDetail() {
        return detail;
    }
    
    public int getErrorCode() {
        return errorCode;
    }
    
    public int getRequestId() {
        return requestId;
    }
    
    public long getTimestamp() {
        return timestamp;
    }

    public AdSlotConfig getSource() {
        return source;
    }
}
