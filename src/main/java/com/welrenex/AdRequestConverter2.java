/*
 * Converts a CodedErrorWithIds to and from a flat JSON string through the generic Converter
 * interface: convert parses and reverse serialises. Both directions use the keys sequence, time,
 * launchType, placementID and adTypePriority. The last key holds the id list as one comma-joined
 * string. JSON failures are logged and rethrown as LoadException, with no cause attached.
 */
package com.welrenex;

import java.util.ArrayList;
import java.util.List;

public class AdRequestConverter2 implements Converter {
    public static final Logger logger = LoggerFactory.getLogger(AdRequestConverter2.class);

    @Override
    public Object reverse(Object o) throws LoadException {
        return toJson((CodedErrorWithIds) o);
    }

    @Override
    public Object convert(Object o) throws LoadException {
        return fromJson((String) o);
    }

    public CodedErrorWithIds fromJson(String json) throws LoadException {
        try {
            JsonObject obj = new JsonObject(json);
            int sequence = obj.getInt("sequence");
            long time = obj.getLong("time");
            int adType = obj.getInt("launchType");
            String placementID = obj.getString("placementID");

            List<Integer> ids = new ArrayList<Integer>();
            // A missing key, an empty string or a string of only whitespace leaves the id list
            // empty instead of failing.
            if (obj.has("adTypePriority")) {
                String idsString = obj.getString("adTypePriority");
                if (!idsString.trim().equals("")) {
                    String[] idsStingList = idsString.split(",");
                    for (String idsStr : idsStingList) {
                        try {
                            // Each piece is parsed as it is, without trimming, so "1, 2,x" yields
                            // [1] and logs a warning for " 2" and for "x". A bad id is skipped and
                            // never ends the conversion.
                            ids.add(Integer.valueOf(idsStr));
                        } catch (Exception ex) {
                            logger.warnError("Failed to parse " + idsStr, ex);
                        }
                    }
                }
            }

            return new CodedErrorWithIds(adType, time, sequence, ids, placementID);
        } catch (WrappedRuntimeException ex) {
            logger.warnError("ERROR:", ex);
            throw new LoadException("Failed to convert");
        }
    }

    public String toJson(CodedErrorWithIds obj) throws LoadException {
        try {
            JsonObject toReturn = new JsonObject();
            toReturn.put("sequence", obj.getRetryCount());
            toReturn.putLong("time", obj.getTimeoutMillis());
            toReturn.put("launchType", obj.getErrorCode());
            toReturn.put("placementID", obj.getPlacementId());
            // The ids are written comma-joined, which is the form fromJson splits back into
            // integers.
            toReturn.put("adTypePriority", StringUtils.join(obj.getIds(), ","));
            return toReturn.toString();
        } catch (WrappedRuntimeException e) {
            logger.warnError("ERROR:", e);
            throw new LoadException("Failed to convert");
        }
    }


}
