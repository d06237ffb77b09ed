/*
 * Sends a map of string properties as one "PropertiesDump" log request. The PI and CV entries fill
 * their own request fields, and every entry is also flattened into one URL-encoded key/value
 * string. The sender is built from a new PropertyLoader and Tracker, a VoidResultCallback and the
 * data source's API key.
 */
package com.welrenex;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PropertiesDumpTask implements Runnable {


    public final DebugLog reporter;
    public final Map properties;
    public final AdConfig dataSource;


    public PropertiesDumpTask(DebugLog reporter, Map properties, AdConfig dataSource) {
        this.reporter = reporter;
        this.properties = properties;
        this.dataSource = dataSource;

    }

    @Override
    public void run() {
        PropertyLoader pLoader;
        Tracker tracker;
        try {
            pLoader = new PropertyLoader("");
            tracker = new Tracker("");
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        try {
            int rapidid = -1;
            // PI must be a decimal integer string, and -1 is sent when it is absent. A non-numeric
            // value throws NumberFormatException, which the outer catch absorbs, so nothing is
            // sent.
            if (properties.containsKey("PI")) {
                rapidid = Integer.parseInt((String) properties.get("PI"));
            }

            String contentViews = "0";
            if (properties.containsKey("CV")) {
                contentViews = (String) properties.get("CV");
            }

            // Keys and values must be Strings, or the casts throw and the outer catch ends the
            // task. The HashSet keeps no order, so pairs may be joined in any order. Example: {PI:
            // "7"} becomes "PI===7", which encodes to "PI%3D%3D%3D7".
            Set kvPairs = new HashSet();
            for (Map.Entry p : (Set<Map.Entry>) properties.entrySet()) {
                kvPairs.add(((String) p.getKey()) + "===" + ((String) p.getValue()));
            }

            String kvPairStr = StringUtils.join(kvPairs, "!!!");
            // This placeholder is sent in place of the pairs if encoding throws.
            String encoded = "error encoding";

            try {
                encoded = URLEncoder.encode(kvPairStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                DebugLog.getLogger().warnError("<Postitial><11>, ERrror encoding", e);
            }

            String apiKey2 = dataSource.getApiKey();
            ValueHolder<String> apiKey = new ValueHolder<>();
            apiKey.push(apiKey2);

            LogSender sender = new LogSender(pLoader, tracker,
                    new VoidResultCallback(this), apiKey);

            LogRequest request = new LogRequest("0", "", rapidid, contentViews, "0",
                    "PropertiesDump", 3, encoded, "2");

            try {
                sender.send(request);
            } catch (Throwable t) {
                DebugLog.getLogger().warnError("<Postitial><22>, Couldn't send logError", t);
            }
        } catch (Throwable t) {

        }
    }
}
