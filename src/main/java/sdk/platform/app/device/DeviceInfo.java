package sdk.platform.app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {

    /**
     * The device's ANDROID_ID.
     */
    public static String getUdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The device's memory: [0] total, [1] available, each as "<n>MB".
     */
    public static String[] getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return new String[]{info.totalMem / (1024 * 1024) + "MB", info.availMem / (1024 * 1024) + "MB"};
    }
}
