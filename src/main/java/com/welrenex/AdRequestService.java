/*
 * Declares a request service with two calls: one sends a log-event request and one sends an
 * ExtraItem query for a postitial config. Either call may fail with AdException5 or
 * ConfigFetchException.
 */
package com.welrenex;

public interface AdRequestService {

    public static enum Command {
        PING,
        GET_CLIENT_CONFIG,
        GET_POST_CONFIG,
        CREATE_ACCOUNT,
        LOG_EVENT,
        LOG_ERROR,
        GET_ALL_COUNTRIES,
        GET_ALL_CULTURES,
        GET_OWNED_PROF, 
        SAVE_MAN_ASS, 
        SET_PRIM_PIC, 
        VALIDATE_CREDS
    }
    
    LogEventResponse sendRequest(LogEventRequest evtReq) throws AdException5, ConfigFetchException;
    
    PostitialConfigResponse sendQuery(ExtraItem command) throws AdException5, ConfigFetchException;
    
}
