/*
 * Static bridge between the current Activity and native code. It keeps the Activity set by
 * onCreate, forwards lifecycle calls to the SDK, stats, crash, startup and extension modules, and
 * offers helpers for events, file listings, email, toasts, image saving and package checks. Event
 * reports become runnables handed to the Dispatcher, so setDispatcher must be called first or they
 * are dropped. UI helpers post through runOnUiThread and return false when no Activity is set.
 * Timer state sits in package-private static fields shared with TimerRunnable, and a fading launch
 * image can be laid over a FrameLayout.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.extension.ExtensionManager;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.bridge.SdkBridge;
import sdk.platform.app.crash.CrashUploader;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.report.StatsTracker;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.resource.ResourceUnpacker;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.startup.StartupModule;

public class contAtomicSu {
    static final String TAG = "contAtomicSu";

    // ===========================================================
    // Fields
    // ===========================================================
    private static Activity currentActivity = null;
    /**
     * Empty until initWritablePath sets it to the files directory, then possibly to a
     * package-named subdirectory.
     */
    private static String writablePath = "";
    /**
     * Null until setDispatcher is called; while null, dispatch discards every runnable, so every
     * reportEvent overload sends nothing.
     */
    private static Dispatcher dispatcher;
    /**
     * Set by onCreate to the path separator followed by ConfigStore's data directory name.
     */
    public static String randomPath = "";

    // Timer delays in milliseconds
    private static final int SHORT_DELAY = 15;
    /**
     * scheduleTimer uses SHORT_DELAY when its argument is 0 and LONG_DELAY for any other value.
     */
    private static final int LONG_DELAY = 200;

    public static void setDispatcher(final Dispatcher dispatcher) {
        contAtomicSu.dispatcher = dispatcher;
    }

    /**
     * The work is only forwarded; where and when it runs is decided by the registered Dispatcher.
     */
    public static void dispatch(final Runnable runnable) {
        if (contAtomicSu.dispatcher != null) {
            contAtomicSu.dispatcher.dispatch(runnable);
        }
    }

    /**
     * With storage permission the target is <external storage>/<package name>, otherwise <files
     * dir>/<package name>.
     */
    public static void initWritablePath(Activity activity) {
        writablePath = activity.getFilesDir().getAbsolutePath();
        AdLog.info(TAG, "initCocos2dxWritablePath " + writablePath);
        AdLog.info(TAG, "WritableDirectory " + writablePath);

        String sNewPath;
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        if (   AdLog.hasStoragePermission() ) {
            AdLog.info(TAG, "sNewPath获取权限 >>>>>");
            File files = Environment.getExternalStorageDirectory();
            sNewPath = files.getPath() + "/" + applicationInfo.packageName;
            AdLog.info(TAG, "sNewPath" + sNewPath);
        } else {
            AdLog.info(TAG, "sNewPath没有权限 >>>>>");
            sNewPath = activity.getFilesDir().getPath()+ "/" + applicationInfo.packageName;
            AdLog.info(TAG, "sNewPath" + sNewPath);
        }
        File file = new File(sNewPath);
        // mkdirs runs only when the directory is missing. If it fails, writablePath keeps the
        // plain files directory and ResourceUnpacker gets no unpack path.
        if (file.exists() || file.mkdirs()) {
            writablePath = sNewPath;
            //解压路径
            ResourceUnpacker.setUnpackPath(activity,sNewPath);
        }

    }

    public static String getWritablePath() {
        return writablePath;
    }

    /**
     * Returns entry names joined by commas with no trailing comma. It returns an empty string for
     * empty input, a missing folder or any exception. Paths that contain "assets" are listed from
     * the app's assets, all others from the file system.
     */
    public static String listEntries(String pEntry) {
        // 请求是否传递空值
        String allEntries = "";
        if (TextUtils.isEmpty(pEntry)) {
            return allEntries;
        }
        try {
            // 去除/后缀
            pEntry = pEntry.trim();
            // Strips one trailing slash, e.g. "assets/img/" becomes "assets/img".
            if ("/".equals(pEntry.trim().substring(pEntry.length() - 1,
                    pEntry.length()))) {
                pEntry = pEntry.substring(0, pEntry.length() - 1);
            }
            if (pEntry.contains("assets")) {
                AssetManager assetMgr = getActivity().getResources()
                        .getAssets();
                // Removes every "assets/" prefix, so "assets/img" lists "img", while "assets" or
                // "assets/" lists the assets root.
                pEntry = pEntry.replaceAll("assets/", "");
                if ("assets".equals(pEntry)) {
                    String[] entries = assetMgr.list("");
                    // 追加
                    for (int i = 0; i < entries.length; i++) {
                        allEntries += entries[i];
                        // 非最后一个元素，添加","作为分隔符
                        if (i != entries.length - 1) {
                            allEntries += ',';
                        }
                    }
                } else {
                    String[] entries = assetMgr.list(pEntry);
                    // 追加
                    for (int i = 0; i < entries.length; i++) {
                        allEntries += entries[i];
                        // 非最后一个元素，添加","作为分隔符
                        if (i != entries.length - 1) {
                            allEntries += ',';
                        }
                    }
                }
            } else {
                File folder = new File(pEntry);
                if (folder.exists()) {
                    // For a path that is not a directory, list() gives null and the catch below
                    // leaves the result empty.
                    String[] entries = folder.list();
                    // 追加
                    for (int i = 0; i < entries.length; i++) {
                        allEntries += entries[i];
                        // 非最后一个元素，添加","作为分隔符
                        if (i != entries.length - 1) {
                            allEntries += ',';
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 打印错误日志
            e.printStackTrace();
        }
        return allEntries;
    }

    static native void constructQuaIn(final String pEventName,
                                      final int pIsBackground);

    public static void reportEvent(final String pEventName) {
        reportEvent(pEventName, 0);
    }

    /**
     * The event is wrapped in an EventRunnable; the other overloads do the same with their own
     * runnable types.
     */
    public static void reportEvent(final String pEventName,
                                   final int pIsBackground) {
        dispatch(new EventRunnable(pEventName, pIsBackground));
    }

    /**
     * Called from CustomEventRunnable.run with the name and JSON string queued by
     * reportEvent(String, String).
     */
    static native void objeImmutabilityCustom(final String pEventName,
                                              final String pAsJSON);

    public static void reportEvent(final String pEventName,
                                   final String pAsJSON) {
        dispatch(new CustomEventRunnable(pEventName, pAsJSON));
    }

    static native void paletteMacrSearch(final String pEventName,
                                         final String pEventValue, final int pUseTime);

    public static void reportEvent(final String pEventName,
                                   final String pEventValue, final int pUseTime) {
        dispatch(new EventValueRunnable(pEventName, pEventValue,
                pUseTime));
    }

    /**
     * Runs on the caller's thread and opens a chooser for an ACTION_SEND intent; it does nothing
     * without an Activity.
     */
    public static void sendEmail(String[] address, String emailSubject,
                                 String emailText) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, address);
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, emailText);
        activity.startActivity(Intent.createChooser(intent,
                "Please select email sending software."));
    }

    /**
     * true means ExitRunnable was posted, not that it has run yet; showToast and saveImage follow
     * the same pattern.
     */
    public static boolean exitApp() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        activity.runOnUiThread(new ExitRunnable(activity));

        return true;
    }

    public static boolean showToast(String text) {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        activity.runOnUiThread(new ToastRunnable(activity, text));

        return true;
    }

    /**
     * The real outcome arrives later as an OnSaveImageToPhotosAlbum success or error event from
     * SaveImageRunnable.
     */
    public static boolean saveImage(String path) {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        activity.runOnUiThread(new SaveImageRunnable(activity, path));

        return true;
    }

    /**
     * Timer state shared with TimerRunnable on the UI thread. handler and pendingRunnable hold the
     * posted tick, timeList the intervals, totalTime their sum, and startClock the point that
     * startTimerTask measures elapsed time from.
     */
    static Handler handler = null;
    static Runnable pendingRunnable = null;
    static long startTime = 0;
    /**
     * Holds Long values; TimerRunnable casts each element back to Long.
     */
    static ArrayList timeList = null;
    static boolean timeListAppended = false;
    static long startClock = 0;
    static long totalTime = 0;



    /**
     * Only ever set to 0 or -1 here. startTimerTask zeroes an overdue delay only when it is -1.
     */
    static int skipCount=-1;//需要跳过的次数,默认不跳过

    /**
     * Clearing timeListAppended makes TimerRunnable append startTime and the zero entry again once
     * timeList is set.
     */
    public static void resetTimer() {
        timeList = null;
        startTime = (long)0;
        timeListAppended = false;
        updateTimer();
    }

    public static void updateTimer() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        final Activity curActivity = activity;
        curActivity.runOnUiThread(new TimerUpdateRunnable(curActivity));
    }

    public static void setTimerValues(int newTotalTime, final int mode) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        final Activity curActivity = activity;
        curActivity.runOnUiThread(new TimerValuesRunnable(newTotalTime, mode));
    }

    /**
     * Example: 0 posts TimerScheduleRunnable with a 15 ms delay, and 1 with 200 ms.
     */
    public static void scheduleTimer(int newIsLora) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        long LoraDelayTime = newIsLora == 0 ? SHORT_DELAY : LONG_DELAY;
        final long finalLoraDelayTime = LoraDelayTime;

        final Activity curActivity = activity;
        curActivity.runOnUiThread(new TimerScheduleRunnable(curActivity, finalLoraDelayTime));
    }

    /**
     * skipCount changes even without an Activity; only the UI runnable is skipped then.
     */
    public static void setBackEnabled( boolean enabled) {
        skipCount = enabled? 0:-1;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        final Activity curActivity = activity;
        curActivity.runOnUiThread(new BackEnabledRunnable(curActivity, enabled));
    }

    public static void startTimerTask( boolean forcePreloadAd) {
        long elapsed = System.currentTimeMillis() - startClock;
        // Time until the next whole multiple of totalTime after startClock. Example: startClock
        // 10000, now 12500, totalTime 1000 gives elapsed 2500, 2500/1000+1 = 3, and 13000 − 12500
        // = 500 ms. A totalTime of 0 or less gives 0, which also avoids dividing by zero.
        long timerLeft = totalTime > 0 ? (startClock + (elapsed / totalTime + 1) * totalTime) - System.currentTimeMillis() : 0L;
        // Reads the skipCount left by the previous call before it is overwritten below. In the
        // example above, -1 with elapsed 2500 > 1000 makes the timer fire at once.
        if (skipCount==-1 && elapsed > totalTime){
            timerLeft = 0;
        }

        skipCount = forcePreloadAd ? 0:-1;

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        final Activity curActivity = activity;
        // TimerRunnable gets forcePreloadAd as repeat and timerLeft as its posting delay.
        curActivity.runOnUiThread(new TimerRunnable(curActivity, forcePreloadAd, timerLeft));
    }

    /**
     * Forwards resume to SdkBridge and then StatsTracker; onPause forwards in the same order.
     */
    public static void onResume(final Activity pContext) {
        SdkBridge.onResume(pContext);
        StatsTracker.onResume(pContext);
    }

    public static void onPause(final Activity pContext) {
        SdkBridge.onPause(pContext);
        StatsTracker.onPause(pContext);
    }

    public static void noOp(){
        // Intentionally empty.
    }

    /**
     * Only ResourceUnpacker receives activity results.
     */
    public static void onActivityResult(final int requestCode,
                                        final int resultCode,final Intent data) {
        ResourceUnpacker.onActivityResult(requestCode,
                resultCode, data);

    }

    static native void printLaseRaw(final String message);

    /**
     * Null until onCreate; onDestroy leaves it set.
     */
    public static Activity getActivity() {
        return currentActivity;
    }

    /**
     * The config is loaded right after the Activity is stored, because randomPath and the log
     * level read ConfigStore. ConfigStore is marked active before StartupModule and
     * ExtensionManager start.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {

        AdLog.debug(TAG, "onCreate");
        currentActivity = (Activity) activity;
        ConfigStore.config = ConfigStore.loadConfig();
        randomPath = File.separator+ConfigStore.getDataDirName();
        AdLog.debug(TAG, "s_pActivity " + currentActivity);
        //初始化log
        AdLog.setLogLevel(activity, ConfigStore.getValue("AndroidLogLevel"));
        CrashUploader.onCreate(activity, savedInstanceState);
        StatsTracker.onCreate(activity, savedInstanceState);

        SdkBridge.onCreate(activity, savedInstanceState);
        // The hash is only logged; the return value is discarded.
        getKeyHash(activity);
        ConfigStore.setActive(true);
        StartupModule.onCreate(activity, savedInstanceState);
        ExtensionManager.onCreate(activity, savedInstanceState);
    }

    /**
     * Tears down the crash uploader and extensions and marks ConfigStore inactive; SdkBridge and
     * StatsTracker get no call.
     */
    public static void onDestroy(Activity activity) {
        //反初始化
        CrashUploader.onDestroy(activity);
        ExtensionManager.onDestroy();
        ConfigStore.setActive(false);
    }

    /**
     * Hashes each signing certificate with SHA-1 ("SHA") and Base64 flag 0 (DEFAULT, whose output
     * ends with a newline). It returns the hash of the last signature, or null when the lookup or
     * hashing throws.
     */
    public static String getKeyHash(Activity activity) {
        String stRet = null;
        try {
            String SIGNATURE = activity.getApplicationContext().getPackageName();
            PackageInfo info = activity.getPackageManager().getPackageInfo(SIGNATURE, PackageManager.GET_SIGNATURES);
            AdLog.error("Package Name=", activity.getApplicationContext().getPackageName());

            // A missing signatures array throws, and the last catch returns null.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                stRet = new String(Base64.encode(md.digest(), 0));
                AdLog.info("Key Hash=", stRet);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AdLog.info("Name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            AdLog.error("No such an algorithm", e.toString());
        } catch (Exception e) {
            AdLog.error("Exception", e.toString());
        }
        return stRet;
    }

    /**
     * Compares every installed package name exactly; false when the list is null or nothing
     * matches.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> infoList = pm.getInstalledPackages(0);
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                PackageInfo pi = infoList.get(i);
                if (pi.packageName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * The runnable is posted for any url when an Activity exists, but only one fixed url string
     * returns true.
     */
    public static boolean openPackage(String url) {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        activity.runOnUiThread(new OpenPackageRunnable(url));
        if ("oppo_jump_game_center".equals(url)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts LogEventRunnable to the UI thread; without an Activity the event is dropped.
     */
    public static void logEvent(String eventTag, String jsonParams) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        final Activity curActivity = activity;
        final String newEventTag = eventTag;
        if (curActivity != null) {
            curActivity.runOnUiThread(new LogEventRunnable(newEventTag, jsonParams));
        }
    }

    private static boolean logoEnabled = true;
    private static int logoDelay = 1500;


    public static boolean isLogoEnabled() {
        return logoEnabled;
    }

    public static void setLogoEnabled(boolean v) {
        logoEnabled = v;
    }

    /**
     * duration becomes the fade length used by addLaunchImage; delay is only stored in logoDelay.
     */
    public static void setLogoTiming(int duration, int delay) {
        animationDuration = duration;
        logoDelay = delay;
    }
    /**
     * Created by showLaunchImage, added by addLaunchImage, and nulled by removeLaunchImage or when
     * no image is found.
     */
    protected static ImageView launchImageView;
    protected static ImageView backgroundView;


    public static void showLaunchImage(FrameLayout layout) {
        if (currentActivity == null)
            return;
        launchImagePending = true;

        // Both the runtime flag and the config value "isLogoEnable" equal to the exact string
        // "true" are required; a missing value skips the views.
        if (isLogoEnabled() && "true".equals(ConfigStore.getValue("isLogoEnable"))) {
            launchImageView = new ImageView(currentActivity);
            backgroundView = new ImageView(currentActivity);
            addLaunchImage(layout);
        }
    }

    /**
     * Set by showLaunchImage and cleared once the image is added, so one show call adds the views
     * at most once.
     */
    protected static boolean launchImagePending = false;
    /**
     * Fade length in milliseconds; setLogoTiming can change it.
     */
    private static int animationDuration = 5000;


    /**
     * Picks the drawable named for the current orientation. getIdentifier returns 0 when none
     * exists, and any other orientation keeps 0, so the views are dropped. Otherwise the image
     * fades from opaque to transparent over animationDuration. The background is added first so
     * that the image, added later, draws above it.
     */
    public static void addLaunchImage(FrameLayout layout) {
        if (currentActivity == null)
            return;
        try {
            AdLog.debug(TAG, "setBackGroundImage");
            Resources resources = currentActivity.getResources();
            String pkgName = currentActivity.getPackageName();
            int portraitImageId = 0;
            if (currentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                portraitImageId = resources.getIdentifier("landscapet_launch_image", "drawable", pkgName);
            } else if (currentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitImageId = resources.getIdentifier("portrait_launch_image", "drawable", pkgName);
            }
            //判断是否存在
            if (portraitImageId != 0 && launchImagePending) {
                launchImagePending = false;
                AdLog.debug(TAG, "存在启动图");
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(animationDuration);
                alphaAnimation.setAnimationListener(new LaunchImageAnimationListener(layout));

                String background_color = ConfigStore.getValue("logo_background_color");
                // A missing or empty color falls back to black. An unparsable color makes
                // parseColor throw, and the catch below leaves both views unadded.
                if (background_color == null || background_color.isEmpty()) {
                    background_color = "#000000";
                    Integer intBackColor = Color.parseColor(background_color);
                    backgroundView.setBackgroundColor(intBackColor);
                } else {
                    Integer intBackColor = Color.parseColor(background_color);
                    backgroundView.setBackgroundColor(intBackColor);
                }
                launchImageView.setAnimation(alphaAnimation);
                launchImageView.setImageResource(portraitImageId);
                launchImageView.setScaleType(ImageView.ScaleType.CENTER);
                layout.addView(backgroundView);
                layout.addView(launchImageView);
            } else {
                AdLog.debug(TAG, "不存在启动图");

                launchImageView = null;
                backgroundView = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            AdLog.error("测试", e.getMessage());
        }
    }

    /**
     * Clears both fields after removal, so a repeat call, or a call when no image was shown, does
     * nothing.
     */
    public static void removeLaunchImage(FrameLayout layout) {
        try {
            if (layout != null && launchImageView != null) {
                AdLog.debug("AppActivity", "---------- cancelBackGroundImagek");
                layout.removeView(launchImageView);
                layout.removeView(backgroundView);
                layout.invalidate();
                launchImageView = null;
                backgroundView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.error("测试", e.getMessage());
        }
    }
}
