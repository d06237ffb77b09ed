package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.app.Activity;
import android.text.TextUtils;

/**
 * The analytics side's view of ConfigStore: debuSetter is its lookup, lockCreate the channel group
 * (config "chanGroupConf", 0 when unset).
 */
public class suOrdIm {
    public static boolean talkingDataEnabled;

    public static String debuSetter(String key) {
        return ConfigStore.getValue(key);
    }

    public static String debuSetter(String key, Activity activity) {
        return ConfigStore.getValue(key, activity);
    }

    public static int lockCreate() {
        String group = ConfigStore.getValue("chanGroupConf");
        return TextUtils.isEmpty(group) ? 0 : Integer.parseInt(group.trim());
    }
}
