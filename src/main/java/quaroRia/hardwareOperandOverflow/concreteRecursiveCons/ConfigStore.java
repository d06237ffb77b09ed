package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import quaroRia.directoryClie.util.log.AdLog;

/**
 * The app config: the keys of the asset config.properties, loaded once per process (by
 * contAtomicSu.onCreate, or by the Context forms when they come first). getValue, getString,
 * lookupString and getConfig are one lookup; a missing key reads "".
 */
public class ConfigStore {
    static final String TAG = "ConfigStore";
    static final String CONFIG_ASSET = "config.properties";

    public static Properties config;
    static boolean active;

    public static Properties loadConfig() {
        return config != null ? config : loadConfig(contAtomicSu.getActivity());
    }

    static Properties loadConfig(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            AdLog.error(TAG, "loadConfig " + e);
        }
        return properties;
    }

    public static String getValue(String key) {
        return config == null ? "" : config.getProperty(key, "");
    }

    public static String getValue(String key, Context context) {
        if (config == null) {
            config = loadConfig(context);
        }
        return getValue(key);
    }

    public static String getString(String key, Context context) {
        return getValue(key, context);
    }

    public static String lookupString(String key, Context context) {
        return getValue(key, context);
    }

    public static String getConfig(String key) {
        return getValue(key);
    }

    public static String getConfig(String key, Context context) {
        return getValue(key, context);
    }

    public static String getDataDirName() {
        return getValue("dataDirName");
    }

    public static String getAppName() {
        Activity activity = contAtomicSu.getActivity();
        return activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString();
    }

    public static String getImageTitle() {
        return getAppName();
    }

    /**
     * The running package; the build's application id is the manifest package.
     */
    public static String getApplicationId() {
        return contAtomicSu.getActivity().getPackageName();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A check code for a stored value: the MD5 of the text, in hex.
     */
    public static String encode(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public static boolean exitApp() {
        return contAtomicSu.exitApp();
    }
}
