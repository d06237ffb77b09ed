/*
 * Converts a cached ad record to and from a JSON string: reverse encodes a record and convert
 * parses a string. The record's source is nested as its own JSON object, which a shared
 * AdSourceConfigConverter writes and reads. A WrappedRuntimeException in either direction is
 * logged and turned into a LoadException.
 */
package com.welrenex;

public class AdSequenceConverter implements Converter {
    public static final Logger LOG = LoggerFactory.getLogger(AdSequenceConverter.class);

    /**
     * Shared by both directions, so the nested source is read back in the same format it was
     * written in.
     */
    public final AdSourceConfigConverter riConverter = new AdSourceConfigConverter();

    @Override
    public Object reverse(Object object) throws LoadException {
        return encodeSequence((CachedAdRecord) object);
    }

    @Override
    public Object convert(Object object) throws LoadException {
        return parseSequence((String) object);
    }

    /**
     * Reads back what encodeSequence wrote: adType is the order, sequence the type, sourceID the
     * token and cv the name. The source comes from the terminationType object.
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
            // The nested object is turned back into text, so the source converter parses the same
            // text form it produced in encodeSequence.
            AdSlotConfig source = riConverter.parseAdSource(jsonNode.getObject("terminationType").toString());
            // The constructor takes its arguments in this order: source, time, order, type, kind,
            // token, name and placement id, which matches the keys encodeSequence fills.
            return new CachedAdRecord(source, time, adType, sequence, pi, jsonNode.getString("sourceID"), cv, placementId);
        } catch (WrappedRuntimeException e) {
            LOG.warnError("ERROR:", e);
            throw new LoadException("Failed to convert");
        }
    }

    public String encodeSequence(CachedAdRecord priorityWaterfall) throws LoadException {
        try {
            JsonObject jsonNode = new JsonObject();
            jsonNode.put("sequence", priorityWaterfall.getType());
            jsonNode.put("time", priorityWaterfall.getTimestamp());
            jsonNode.put("adType", priorityWaterfall.getOrder());
            // Wrapping the source converter's text in a JsonObject stores the source as a nested
            // object rather than as an escaped string, which is why parseSequence reads it back
            // with getObject.
            jsonNode.put("terminationType", new JsonObject(riConverter.toJson(priorityWaterfall.getSource())));
            jsonNode.put("pi", priorityWaterfall.getKind());
            jsonNode.put("cv", priorityWaterfall.getName());
            jsonNode.put("placementID", priorityWaterfall.getPlacementId());
            jsonNode.put("sourceID", priorityWaterfall.getToken());
            return jsonNode.toString();
        } catch (WrappedRuntimeException e) {
            LOG.warnError("ERROR:", e);
            throw new LoadException("Failed to convert");
        }
    }
}
