/*
 * Singleton that drives splash ads for a splash activity: initStartScreen, loadStartScreen and
 * showStartScreenAd each post a task to the activity's main thread, and those tasks read this
 * manager's adMap and set isShown. showStartScreenAd schedules the show after
 * AdManager.startScreenTimeout and a DelegatingRunnable after AdManager.adTimeoutMs. closeSplash
 * starts an activity through an intent whose action is the package name, finishes the splash
 * activity and then tears the manager down via onDestroy. Config lookups read per-country sections
 * from the cached configJson string and fall back to ConfigStore.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;
import quaroRia.directoryClie.raiseContainmentCha.adapter.TopOnAdapter;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;

import org.json.JSONObject;

public class SplashAdManager extends AdTags {
    final static String TAG = "quaroRia.directoryClie.raiseContainmentCha.xlkv3da6t";

    SplashAdManager() {}

    /**
     * Returns the same instance on every call; SplashManagerHolder creates it when that holder
     * class is first initialized.
     */
    public static SplashAdManager getInstance() {
        return SplashManagerHolder.INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void onDestroy() {
        AdLog.info(TAG, "splashActivity onDestroy "+isDestroyed);
        // isDestroyed is private and only ever set to true, so teardown runs at most once for the
        // singleton; after it adMap is empty, and load or show tasks find no ads in it.
        if (isDestroyed)
            return;
        isDestroyed = true;
        adMap.clear();
        TopOnAdapter.getInstance().resetFlags();
    }

    public void closeSplash() {
        // With no activity, or one already finishing, nothing is launched, but onDestroy below
        // still runs, so the manager is torn down either way.
        if (getActivity() == null || getActivity().isFinishing()) {
            AdLog.log(TAG, "splashActivity is null");
        } else {
            /**
             * 对广告进行内部管理操作
             */
            AdManager.manageInner();

            // The intent targets an activity that handles an action equal to this package name in
            // the default category; NEW_TASK and MULTIPLE_TASK allow a new task, and
            // REORDER_TO_FRONT brings an existing instance of the target forward.
            Intent intent = new Intent();
            intent.setAction(getActivity().getPackageName());
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            getActivity().startActivity(intent);
            AdLog.log(TAG, "splashActivity 关闭");
            // The splash activity finishes only after the next activity has been started.
            getActivity().finish();
        }
        onDestroy();
    }

    /**
     * @param activity 启动插屏广告的activity
     */
    public void initStartScreen(Activity activity) {
        AdLog.log(TAG, "测试调用StartSreen的初始化");
        // A null activity makes this a no-op; otherwise the config load runs as a LoadConfigTask
        // on the UI thread.
        if (activity == null) {
            return;
        }
        LoadConfigTask task = new LoadConfigTask(this,activity );
        activity.runOnUiThread(task);

    }


    /**
     * @param activity 启动插屏广告的activity
     */
    public void loadStartScreen(Activity activity) {
        AdLog.log(TAG, "Load LoadStartSreen");
        if (activity == null) {
            return;
        }
        // Information is collected on the calling thread, before the load task is posted.
        AdManager.collectInformation();

        LoadStartScreenTask task = new LoadStartScreenTask(this);
        activity.runOnUiThread(task);

    }
    /**
     * @param activity 启动插屏广告的activity
     */
    public void showStartScreenAd(Activity activity) {
        AdLog.info(TAG, "ShowStartSreenAd");
        if (activity == null) {
            return;
        }
        // Both runnables go on a Handler bound to the activity's main looper: the show task after
        // startScreenTimeout milliseconds and the DelegatingRunnable after adTimeoutMs
        // milliseconds.
        Handler handler = new Handler(activity.getMainLooper());
        ShowStartScreenTask task = new ShowStartScreenTask(this);
        handler.postDelayed(task, AdManager.startScreenTimeout);

        handler.postDelayed(new DelegatingRunnable(this), AdManager.adTimeoutMs);

    }


    /*
 * 获取广告制定区域下指定平台标示的值
 */
    final  String getValue(String key, String countryCode, Context context) {
        // Lookup order: the AdType_<countryCode> section of configJson first, then ConfigStore
        // with the context when that gives null; a key missing from the section therefore yields
        // the stored config value, while an empty string found in the section is returned as is.
        String value = getAdTypeValue(key, countryCode);
        AdLog.info(TAG,"获取缓存 " + key + ":" + value);
        //没有取到则直接读取配置
        if (value == null) {
            return ConfigStore.getConfig(key, context);
        } else {
            return value;
        }
    }
    public  String getAdTypeValue(String key, String countryCode) {
        return getValueFromSection(key, "AdType_" + countryCode);
    }

    public  String getValueFromSection(String key, String sectionName) {
        try {
            // A null or empty cached config returns null without any parsing.
            if (TextUtils.isEmpty(configJson)) {
                return null;
            }
            JSONObject obj = new JSONObject(configJson);
            // An empty section name reads the key from the top level; otherwise the key must sit
            // inside that named object, e.g. section AdType_US with key k reads
            // {"AdType_US":{"k":...}}, and optString turns a non-string value into text.
            if (TextUtils.isEmpty(sectionName)) {
                if (obj.has(key)) {
                    return obj.optString(key);
                }
            } else {
                if (obj.has(sectionName)) {
                    JSONObject sectionObejct = obj.optJSONObject(sectionName);
                    if (sectionObejct.has(key)) {
                        return sectionObejct.optString(key);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.debug("获取后台控制自定义配置的值", "解析失败：" + e.getMessage());
        }
        // Null also covers a missing section or a missing key.
        return null;
    }





    /**
     * 表示开屏广告是否已展示
     */
    public boolean isShown = false;
    /**
     * key:广告平台名
     * value:对应的广告
     */
    Map<String, AdBase> adMap = new HashMap<>();

    /**
     * 后台提取下来的配置数据
     */
    String configJson = null;
    /**
     * Activity the splash tasks act on, set through setActivity; closeSplash launches nothing when
     * it is null.
     */
    protected Activity activity;
    private boolean isDestroyed = false;
}
