package quaroRia.data.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the app keeps for the length of its process, by key.
 */
public class DataStore {
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    /**
     * A null value removes the key.
     */
    public static void putValue(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public static String getValue(String key) {
        return values.get(key);
    }
}
