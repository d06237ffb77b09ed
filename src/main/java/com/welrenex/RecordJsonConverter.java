package com.welrenex;

public class RecordJsonConverter implements Converter {

    public static final Logger logger = LoggerFactory.getLogger(RecordJsonConverter.class);
    public final AdSourceConfigConverter terminationMapper;

    public RecordJsonConverter() {

        terminationMapper = new AdSourceConfigConverter();

    }

    /**
     * Key names do not match the getters used by serialize, e.g. "sequence" holds the priority.
     * Keep both methods in step. Only WrappedRuntimeException is turned into LoadException; other
     * errors escape.
     */
    public AdDescriptor parse(String cached) throws LoadException {
        try {
            JsonObject obj = new JsonObject(cached);
            int sequence = obj.getInt("sequence");
            long time = obj.getLong("time");
            int launchType = obj.getInt("launchType");
            int adType = obj.getInt("adType");
            int pi = obj.getInt("pi");
            String cv = obj.getString("cv");
            String placementId = obj.getString("placementID");
            String adUnit = obj.getString("sourceID");
            JsonObject terminationtype = obj.getObject("terminationType");
            AdSlotConfig config = terminationMapper.parseAdSource(terminationtype.toString());

            // Argument order must match the AdDescriptor constructor. The ad unit fills its
            // eighth slot.
            return new AdDescriptor(config, launchType, time, sequence, adType, pi, cv, adUnit, placementId);
        } catch (WrappedRuntimeException e) {
            logger.warnError("ERROR:", e);
            throw new LoadException("Failed to convert");
        }
    }

    public String serialize(AdDescriptor obj) throws LoadException {
        try {
            AdDescriptor desc = obj;
            JsonObject rec = new JsonObject();

            // Each key must be read back by parse into the matching constructor slot.
            rec.put("sequence", desc.getPriority());
            rec.put("time", desc.getTerminationDelay());
            rec.put("launchType", desc.getPosition());
            rec.put("adType", desc.getWeight());
            rec.put("pi", desc.getSequence());
            rec.put("cv", desc.getFormat());
            rec.put("placementID", desc.getPlacementId());
            JsonObject termination = new JsonObject(terminationMapper.toJson(desc.getTerminationType()));
            rec.put("terminationType", termination);
            // Written here and read back by parse as the ad unit.
            rec.put("sourceID", desc.getAdUnit());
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
        return serialize((AdDescriptor) o);
    }

}
