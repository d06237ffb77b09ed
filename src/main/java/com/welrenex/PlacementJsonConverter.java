package com.welrenex;

public class PlacementJsonConverter implements Converter {

    public static final Logger logger = LoggerFactory.getLogger(PlacementJsonConverter.class);

    public PlacementJsonConverter() {
    }

    /**
     * JSON keys differ from the getter names used by serialize: "sequence" holds the duration and
     * "launchType" the offset. Keep both methods in step. Only WrappedRuntimeException becomes
     * LoadException.
     */
    public TimedEvent parse(String value) throws LoadException {
        try {
            JsonObject obj = new JsonObject(value);
            int sequence = obj.getInt("sequence");
            long time = obj.getLong("time");
            int launchType = obj.getInt("launchType");
            String placementId = obj.getString("placementID");
            // Argument order must match the TimedEvent constructor.
            return new TimedEvent(time, sequence, launchType, placementId);
        } catch (WrappedRuntimeException e) {
            logger.warnError("ERROR:", e);
            throw new LoadException("Failed to convert");
        }
    }

    public String serialize(TimedEvent obj) throws LoadException {
        try {
            JsonObject rec = new JsonObject();
            // Each key must be read back by parse into the matching constructor slot.
            rec.put("sequence", obj.getDurationMs());
            rec.put("time", obj.getTimestampMs());
            rec.put("placementID", obj.getPlacementId());
            rec.put("launchType", obj.getOffsetMs());
            String serialized = rec.toString();
            return serialized;

        } catch (WrappedRuntimeException e) {
            logger.warnError("ERROR:", e);
            throw new LoadException("Failed to convert");
        }
    }

    @Override
    public Object convert(Object o) throws LoadException {
        return parse((String) o);
    }

    @Override
    public Object reverse(Object o) throws LoadException {
        return serialize((TimedEvent) o);
    }

}
