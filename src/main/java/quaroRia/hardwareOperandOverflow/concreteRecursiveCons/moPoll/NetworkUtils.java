/*
 * Static helpers for connectivity and SIM state, mostly built on the application context of the
 * activity returned by contAtomicSu. startSimPolling posts a SimStatePoller to a shared handler.
 * The poller calls updateSimState every pollIntervalMs and caches the answer in simAvailable,
 * which isSimAvailable reads. The network checks return false on any exception. The jump methods
 * open system settings screens, or show a permission guide.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.moPoll;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;

public class NetworkUtils {

    private static final String TAG = "buOv";
    /**
     * Stays false until the first poll has run.
     */
    private static boolean simAvailable;
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class. That
     * thread must therefore have a looper, such as the main thread, or class loading fails.
     */
    static Handler handler = new Handler();
    /**
     * Delay in milliseconds between SIM polls. SimStatePoller reads it on every reschedule, so a
     * change applies from the next poll.
     */
    static int pollIntervalMs = 1000;

    public static boolean isSimAvailable() {
        return simAvailable;
    }

    /**
     * A null activity, a null connectivity service or any exception all give false. The active
     * network must be both connected and available.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) contAtomicSu.getActivity().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Polled by SimStatePoller through hasSimCard.
     */
    public static void updateSimState() {
        if (hasSimCard(contAtomicSu.getActivity().getApplicationContext())) {
            simAvailable = true;
        } else {
            simAvailable = false;
        }
    }

    /**
     * Each call starts its own chain of polls that reschedules itself; nothing in this class
     * removes it from the handler.
     */
    public static void startSimPolling(Activity act, Bundle b) {
        handler.post(new SimStatePoller());
    }

    /**
     * Compares only the active network's type. With wifi active, a mobile check returns false even
     * if mobile data is also up.
     */
    private static boolean isNetworkType(Context context, int type) {
        try {
            //获得手机所有连接管理对象（包括对wi-fi,net等连接的管理）逻辑，能拿到手机中网络，联网等等相关的信息
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            //获得当前活动网络的连接状态信息
            NetworkInfo wifiInfo = manager.getActiveNetworkInfo();
            if (wifiInfo != null &&wifiInfo.getType()==type) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an application
     * context, not an activity. Failures are printed, not thrown.
     */
    private static void startSettingsActivity(String action) {
        try {

            Context con = contAtomicSu.getActivity()
                    .getApplicationContext();
            Intent mobileNetSettingIntent = new Intent(action);
            mobileNetSettingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            con.startActivity(mobileNetSettingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回设备是否具有SIM卡。
     *
     * @return true表示有SIM卡; false表示没有SIM卡或状态未知
     */
    public static boolean hasSimCard(Context con) {
        // Only ABSENT and UNKNOWN count as no SIM. Any other state, such as locked or ready,
        // counts as present.
        int sim_state = ((TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
        boolean result = true;
        switch (sim_state) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false;
                break;

            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }

        AdLog.d("try", result ? "有SIM卡" : "无SIM卡");
        return result;
    }


    /**
     * Asks the package manager whether the package named by ConfigStore.getApplicationId() holds
     * INTERNET, then logs the id and the result.
     */
    public static boolean hasInternetPermission() {
        boolean inatent = false;
        inatent = contAtomicSu.getActivity().getApplicationContext().getPackageManager()
                .checkPermission(Manifest.permission.INTERNET, ConfigStore.getApplicationId()) == PackageManager.PERMISSION_GRANTED;
        AdLog.i("ApplcationInfo", "BuildConfig.APPLICATION_ID " + ConfigStore.getApplicationId());
        AdLog.i("ApplcationInfo", "isMoblileNetConnected " + inatent);
        return inatent;
    }


    /**
     * 移动数据是否连接
     *
     * @return true已连接，false未连接
     */
    static boolean isMobileNetConnected() {
        AdLog.i("ApplcationInfo", "isMoblileNetConnected");
        return isNetworkType(contAtomicSu.getActivity().getApplicationContext(), ConnectivityManager.TYPE_MOBILE);

    }

    /**
     * wifi是否连接
     *
     * @return true已连接，false未连接
     */
    static boolean isWifiConnected() {
        AdLog.i("ApplcationInfo", "isWifiConnected");
        return isNetworkType(contAtomicSu.getActivity().getApplicationContext(), ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 跳转到 未获取流量使用权限
     */
    static void jumpToNetworkPermission() {

        AdLog.i("ApplcationInfo", "jumpToNetWorkPermission");
        Context con = contAtomicSu.getActivity().getApplicationContext();
        // The guide is built on the application context, not on the activity itself.
        NetworkPermissionGuide requestguide = new NetworkPermissionGuide(con);
        requestguide.show();

    }

    /**
     * 跳转到移动网络设置；有网络权限但没有SIM卡时跳转到WIFI界面
     */
    static void jumpToMobileNetworkConnect() {
        Context con = contAtomicSu.getActivity().getApplicationContext();
        AdLog.i("ApplcationInfo", "jumpToMoblieNetWorkConnect");
        // Example: with INTERNET granted and no SIM, the wifi settings screen opens; in every
        // other case the data roaming settings screen opens.
        if (hasInternetPermission() && !hasSimCard(con)) {
            jumpToWifiSettings();
        }
        else {
            startSettingsActivity("android.settings.DATA_ROAMING_SETTINGS");
        }
    }

    /**
     * 跳转到WIFI界面
     */
    static void jumpToWifiSettings() {
        startSettingsActivity("android.settings.WIFI_SETTINGS");
    }

}
