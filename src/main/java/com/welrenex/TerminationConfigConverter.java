/*
 * Converts an AdRequestError to and from JSON through the Converter interface. Its AdSlotConfig
 * source is nested under terminationType, using an AdSourceConfigConverter. The flat keys are
 * sequence, time, adType, pi, cv and placementID. JSON failures are logged and rethrown as
 * LoadException without their cause.
 */
package com.welrenex;

public class TerminationConfigConverter implements Converter {
    public static final Logger logger = LoggerFactory.getLogger(TerminationConfigConverter.class);
    public final AdSourceConfigConverter terminationTypeConverter = new AdSourceConfigConverter();

    @Override
    public Object reverse(Object o) throws LoadException {
        return toJson((AdRequestError) o);
    }

    @Override
    public Object convert(Object o) throws LoadException {
        return fromJson((String) o);
    }

    public AdRequestError fromJson(String json) throws LoadException {
        try {
            JsonObject obj = new JsonObject(json);
            int requestID = obj.getInt("sequence");
            long timestamp = obj.getLong("time");
            // Key to field: adType holds the retry count, which toJson writes from getAttempt. pi
            // holds the error code and cv holds the detail text.
            int retryCount = obj.getInt("adType");
            int errorCode = obj.getInt("pi");
            String detail = obj.getString("cv");
            String placementId = obj.getString("placementID");
            JsonObject jso = obj.getObject("terminationType");
            // The nested object is turned back into text because parseAdSource reads a JSON
            // string.
            AdSlotConfig source = terminationTypeConverter.parseAdSource(jso.toString());

            return new AdRequestError(source, timestamp, requestID, retryCount, errorCode, detail, placementId);
        } catch (WrappedRuntimeException e) {
            logger.warnError("ERROR:", e);
            throw new LoadException("Failed to convert");
        }
    }

    public String toJson(AdRequestError obj) throws LoadException {
        try {
            JsonObject toReturn = new JsonObject();
            toReturn.put("sequence", obj.getRequestId());
            toReturn.putLong("time", obj.getTimestamp());
            toReturn.put("adType", obj.getAttempt());
            // The source is serialised to text and then reparsed, so that it nests as a JSON
            // object and not as a quoted string.
            toReturn.put("terminationType", new JsonObject(terminationTypeConverter.toJson(obj.getSource())));
            toReturn.put("pi", obj.getErrorCode());
            toReturn.put("placementID", obj.getPlacementId());
            toReturn.put("cv", obj.getDetail());
            return toReturn.toString();
        } catch (WrappedRuntimeException e) {
            logger.warnError("ERROR:", e);
            throw new LoadException("Failed to convert");
        }
    }
}
