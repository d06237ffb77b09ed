/*
 * Init methods read keys through suOrdIm.debuSetter, start a library and set the static flag that
 * this package's event tasks read. An event therefore reaches Kochava, Reyun, GameAnalytics or
 * TalkingData only after that library's init has run with a key. Umeng has no flag, so its calls
 * in the tasks run whether or not initUmeng started it. The flags are plain statics that init
 * writes and tasks read on the UI thread. showPrivacySetting is reached through ResumeTask.
 */
package quaroRia.priConc.onlineRobustness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.gameanalytics.sdk.GameAnalytics;
import com.kochava.base.Tracker;
import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import runtime.app.util.HostActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.common.exit.AppExitListener;
import quaroRia.directoryClie.privacy.PrivacySettingsActivity;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.prefs.PrefsStore;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ExitDialogCallback;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.suOrdIm;

/**
 * Static front for the analytics libraries. Each init method turns its library on only when its
 * key is non-empty. Each event method hands a Runnable to the UI thread of the activity from
 * contAtomicSu.getActivity(), and drops the call when that activity is null.
 */
public class asCommunication {

	/**
	 * Tag shared with the task classes in this package for their exception logs.
	 */
	static final String TAG = asCommunication.class.getSimpleName();
	private static final String GAME_TAG = "game";
	/**
	 * These flags are set only by their init methods after the key check passes, and nothing here
	 * clears them.
	 */
	static boolean kochavaEnabled;
	static boolean reyunEnabled;
	static boolean gameAnalyticsEnabled;

	/**
	 * Evaluated once, when the class initialises, so it keeps the activity current at that moment
	 * and does not follow later changes.
	 */
	public static HostActivity activityHelper =(HostActivity) contAtomicSu.getActivity();

	/**
	 * This single instance is registered with Umeng in initUmeng and receives the result of
	 * UpdateOnlineConfigTask's request.
	 */
	static UmengOnlineConfigureListener onlineConfigListener = new OnlineConfigDataListener();
	static boolean resumed = true;

	/**
	 * The same two listener instances are passed to PrivacySettingsActivity whenever
	 * showPrivacySetting opens it.
	 */
	static AppExitListener m_sAppExitListener=new AppExitCallback();
	static ExitDialogCallback mExitListener = new ExitDialogListener();

	/**
	 * Without an app key this returns before touching TalkingData, so talkingDataEnabled keeps its
	 * current value.
	 */
	public static void initTalkingData(Context context){
		String appKey = suOrdIm.debuSetter("TalkingdataAppKey");
		String channel = suOrdIm.debuSetter("myTDChannel");
		if(TextUtils.isEmpty(appKey)){
			return;
		}
		int chanGroupConf = suOrdIm.lockCreate();
		// A positive group from lockCreate is appended to the channel, so channel "ch" with group
		// 3 becomes "ch_3". Zero or a negative group leaves the channel unchanged.
		if (chanGroupConf > 0) {
			AdLog.log("测试", "使用逻辑层分组渠道初始化");
			channel = channel + "_" + chanGroupConf;
		} else {
			AdLog.log("测试", "使用正常渠道初始化");
		}
		TCAgent.init(context, appKey, channel );
		// The flag is set only after TCAgent.init returns, so if init throws, the tasks keep
		// skipping TalkingData.
		suOrdIm.talkingDataEnabled = true;
		TCAgent.setReportUncaughtExceptions(true);
		AdLog.log("测试", "talkingData 初始化完毕");
		AdLog.log("测试", "talkingData channel:" + channel);
	}

	/**
	 * Uses the same "myTDChannel" value and the same group suffix rule as initTalkingData.
	 */
	public static void initUmeng(Context context) {
		String UmengAppKey = suOrdIm.debuSetter("UmengAppKey");
		String UmengChannel = suOrdIm.debuSetter("myTDChannel");
		if (TextUtils.isEmpty(UmengAppKey)) {
			return;
		}
		int chanGroupConf = suOrdIm.lockCreate();
		if (chanGroupConf > 0) {
			AdLog.log("测试", "友盟使用逻辑层分组渠道初始化");
			UmengChannel = UmengChannel + "_" + chanGroupConf;
		} else {
			AdLog.log("测试", "友盟使用正常渠道初始化");
		}
		UMConfigure.init(context, UmengAppKey, UmengChannel, 1, null);
		// Manual page mode leaves page spans to the onPageStart and onPageEnd calls in the
		// page-view tasks.
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
		OnlineConfigAgent.getInstance().setOnlineConfigListener(onlineConfigListener);

		AdLog.log("测试", "友盟 初始化完毕：" + UmengAppKey);
		AdLog.log("测试", "友盟 channel:" + UmengChannel);
	}
	/**
	 * Both keys are required. The build string is the app's versionName. Any exception, including
	 * a failed package lookup, is logged and swallowed.
	 */
	public static void initGameAnalytics(Activity context) {
		try {
			String game_key = suOrdIm.debuSetter("gameAnalytic_game_key");
			String secret_key = suOrdIm.debuSetter("gameAnalytic_secret_key");
			if (TextUtils.isEmpty(game_key) || TextUtils.isEmpty(secret_key)) {
				return;
			}
			gameAnalyticsEnabled = true;
			GameAnalytics.configureBuild(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			GameAnalytics.initializeWithGameKey(context, game_key, secret_key);
			AdLog.log(TAG, "game key " + game_key);
			// Only the game key is logged; the secret key is masked.
			AdLog.log(TAG, "secretKey key ***");
		} catch (Exception e) {
			e.printStackTrace();
			AdLog.log(TAG, e.getMessage());
		}
	}

	/**
	 * The flag is set before Tracker.configure, and the event tasks also check
	 * Tracker.isConfigured(), so Kochava events wait until configuration is done.
	 */
	public static void initKochava(Context context) {
		String KochavaAppKey = suOrdIm.debuSetter("kochavaAppKey");
		if (TextUtils.isEmpty(KochavaAppKey)) {
			return;
		}
		kochavaEnabled = true;
		Tracker.configure(new Tracker.Configuration(context)
				.setAppGuid(KochavaAppKey)
				.setLogLevel(3));
		AdLog.log("测试", "kochava 初始化完毕");
	}

	/**
	 * Only the app id is checked. An empty channel is still passed to Reyun.
	 */
	public static void initReyun(Context context) {
		try {
			String reyunChannel = suOrdIm.debuSetter("myTDChannel");
			String reyunAppKey = suOrdIm.debuSetter("reyun_app_id");
			if (TextUtils.isEmpty(reyunAppKey)) {
				return;
			}
			reyunEnabled = true;
			Tracking.initWithKeyAndChannelId(context, reyunAppKey, reyunChannel);
			// The device id doubles as the registered account id.
			Tracking.setRegisterWithAccountID(Tracking.getDeviceId());
			AdLog.log("测试", "reyun 初始化完毕");
		} catch (Exception e) {
			e.printStackTrace();
			AdLog.log(TAG, e.getMessage());
		}
	}

    /**
     * Posts TenjinInitTask for the current activity to the UI thread.
     */
    public static void arFielCompiler() {
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new TenjinInitTask(activity));
    }

    public static void preloadActivity(Activity activity) {
    }

    /**
     * Formats both millisecond times as yyyy-MM-dd in the default time zone and compares the text.
     * Two times hours apart on the same date match, but 23:59 and 00:01 of the next day do not.
     */
    private static boolean isSameDay(Long time1, Long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String d1 = sdf.format(new Date(time1));
        String d2 = sdf.format(new Date(time2));
        return TextUtils.equals(d1, d2);
    }

	/**
	 * Runs on the caller's thread and applies one debug setting to both Umeng analytics and online
	 * config.
	 */
	public static void dispatchFaDerived(boolean debugMode) {
		AdLog.logInfo("UMMobclickController", "setDebugMode=" + String.valueOf(debugMode));
		MobclickAgent.setDebugMode(debugMode);
		OnlineConfigAgent.getInstance().setDebugMode(debugMode);
	}

	/**
	 * ResumeTask also makes the first attempt to show the privacy screen.
	 */
	public static void prLiteralRefl() {
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ResumeTask(activity));
    }

	
	public static void guiFracClip() {
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new PauseTask(activity));
    }

    /**
     * Callers should end the page with mutaTem using the same name, because Umeng pairs start and
     * end by page name.
     */
    public static void literalCompositionMagic(String pageName) {
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new BeginPageViewTask(pageName, activity));
    }

    public static void mutaTem(String pageName) {
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new EndPageViewTask(pageName, activity));
    }
	/**
	 * This flag is set before any check, so the privacy check runs at most once per process, even
	 * when the screen is not shown.
	 */
	static boolean isShowPrivacy = false;

	static void showPrivacySetting(Activity activity) {
		if (isShowPrivacy) {
			return;
		}
		isShowPrivacy = true;
		String isShow = PrefsStore.getPreferences().getString("is_show_privacySetting", null);
		// A stored preference value wins. Only when it is empty does the value fall back to
		// configuration through debuSetter.
		isShow = TextUtils.isEmpty(isShow) ? suOrdIm.debuSetter("is_show_privacySetting", activity) : isShow;
		// The screen opens only when the value is exactly "true" and the user has not already
		// allowed privacy. A missing "is_allow_privacy" counts as false.
		if ("true".equals(isShow) && !PrefsStore.getPreferences().getBoolean("is_allow_privacy", false)) {
			Intent intent = new Intent();
			// The screen is opened through an implicit action built from the package name, so
			// package "a.b" gives the action "a.b.privacy".
			intent.setAction(activity.getPackageName() + ".privacy");
			activity.startActivity(intent);
			PrivacySettingsActivity.setPrivacyPageListener(mExitListener, m_sAppExitListener);
			Log.e("测试", "PrivacySettingsActivity.setPrivacyPageListener");
		}
	}

	
	/**
	 * Posts a CustomEventTask carrying both strings unchanged.
	 */
	public static void optionPro(String str, String str2) {
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new CustomEventTask(activity, str, str2));
    }

	
	/**
	 * Alias that takes the same path as optionPro.
	 */
	public static void trackEvent(String str, String str2) {
		optionPro(str, str2);
	}

	
	/**
	 * Posts an EventValueTask that carries the event name with its integer value.
	 */
	public static void searchSpecificationPat(String str, int i) {
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new EventValueTask(str, i, activity));
    }

	
	/**
	 * Pairs with coDelegateSema, which sends "endEvent_" for the same id.
	 */
	public static void parSyntax(String str) {
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new BeginEventTask(str, activity));
    }

	
	public static void coDelegateSema(String str) {
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new EndEventTask(str, activity));
    }

	
	/**
	 * Labelled version of parSyntax. coDataOverflow is its end pair.
	 */
	public static void flagRaise(String str, String str2) {
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new BeginEventWithLabelTask(activity, str, str2));
    }

	
	public static void coDataOverflow(String str, String str2) {
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new EndEventWithLabelTask(activity, str, str2));
    }

	
	/**
	 * Ignores its argument, calls HostActivity.refresh() and always returns an empty string.
	 */
	public static String eqBrace(String str) {
		HostActivity.refresh();
		return "";
	}

	
	public static void primeLoadBase() {
		// The log line is written before the activity check, so it appears even when the request
		// is dropped.
		AdLog.logInfo("UMMobclickController", "updateOnlineConfig");
        Activity activity = contAtomicSu.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new UpdateOnlineConfigTask());
	}

}
