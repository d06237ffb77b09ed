package com.welrenex;

/**
 * Converts a CachedAdRecord to and from a JSON string. Key names must match in parseSequence and
 * encodeSequence.
 */
public class AdSequenceConverter implements Converter {
    public static final Logger LOG = LoggerFactory.getLogger(AdSequenceConverter.class);

    public final AdSourceConfigConverter riConverter = new AdSourceConfigConverter();

    @Override
    public Object serialize(Object object) throws LoadException {
        return encodeSequence((CachedAdRecord) object);
    }

    @Override
    public Object convert(Object object) throws LoadException {
        return parseSequence((String) object);
    }

    /**
     * Keys map to constructor slots: sequence, time, adType, pi, cv, an empty token, then
     * placementID. The source comes from the terminationType object.
     */
    public CachedAdRecord parseSequence(String string) throws LoadException {
        try {
            JsonObject jsonNode = new JsonObject(string);
            int sequence = jsonNode.getInt("sequence");
            long time = jsonNode.getLong("time");
            int adType = jsonNode.getInt("adType");
            int pi = jsonNode.getInt("pi");
            String cv = jsonNode.getString("cv");
            String placementId = jsonNode.getString("placementID");
            AdSlotConfig source = riConverter.parseAdSource(jsonNode.getObject("terminationType").toString());
            return new CachedAdRecord(source, time, sequence, adType, pi, cv, "", placementId);
        } catch (WrappedRuntimeException e) {
            LOG.warnError("ERROR:", e);
            throw new LoadException("Failed to convert");
        }
    }

    /**
     * Keys do not follow getter names: sequence holds getType, adType holds getOrder, pi holds
     * getKind, cv holds getName.
     */
    public String encodeSequence(CachedAdRecord priorityWaterfall) throws LoadException {
        try {
            JsonObject jsonNode = new JsonObject();
            jsonNode.put("sequence", priorityWaterfall.getType());
            jsonNode.put("time", priorityWaterfall.getTimestamp());
            jsonNode.put("adType", priorityWaterfall.getOrder());
            jsonNode.put("terminationType", new JsonObject(riConverter.toJson(priorityWaterfall.getSource())));
            jsonNode.put("pi", priorityWaterfall.getKind());
            jsonNode.put("cv", priorityWaterfall.getName());
            jsonNode.put("placementID", priorityWaterfall.getPlacementId());
            // parseSequence does not read sourceID, so after a round trip the token comes back
            // empty.
            jsonNode.put("sourceID", priorityWaterfall.getToken());
            return jsonNode.toString();
        } catch (WrappedRuntimeException e) {
            LOG.warnError("ERROR:", e);
            throw new LoadException("Failed to convert");
        }
    }
}
