/*
 * Static entry points for banner ads, each wrapping one banner task and handing it to AdManager to
 * run on the UI thread, so callers only enqueue work. The fields here and in AdStateBase are
 * static state shared with the tasks and with resumeAds. resumeAds ties the pieces together:
 * optional initialisation, then a hide, then a delayed show if one was pending.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import android.widget.RelativeLayout;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

public class BannerController extends AdStateBase {
	static String logTag = "quaroRia.directoryClie.raiseContainmentCha.exDeclarationDialog";

	public static boolean showPending = false;
	static final String bannerTag = "BannerAd";

	static boolean enabled = true;
	static RelativeLayout bannerLayout=null;
	static RelativeLayout.LayoutParams params;

	static boolean bannerReady = false;
	public static boolean needsInit = false;
	private static long delayMillis = 1000;

	public static void release() {
	}

	public static void postNoOpTask() {
		AdManager.runOnUiThread(new NoOpTask());
	}

	public static void postNoOpTask2() {
		AdManager.runOnUiThread(new NoOpTask2());
	}

	public static void setBannerPosition(int adWidth, int adHeight, boolean isPortrait) {
		AdManager.runOnUiThread(new BannerPositionTask(adWidth, adHeight, isPortrait));
	}

	public static void requestAds() {
		AdManager.runOnUiThread(new RequestAdsTask());
	}

	public static void hideBanners() {
		AdManager.runOnUiThread(new HideBannersTask());
	}

	public static void showBanner() {
		AdManager.runOnUiThread(new ShowBannerTask());
	}

	/**
	 * Sets showPending so that a later resumeAds call schedules the show again. The refresh task
	 * runs after delayMillis, which starts at one second.
	 */
	public static void scheduleShowBanner() {
		showPending = true;
		AdManager.postDelayed(new RefreshBannerTask(), delayMillis);
	}

	public static void resumeAds() {
		if (needsInit) {
			initBanner();
		}
		// Hides first so that the resumed banner starts from the hidden state before any scheduled
		// show.
		hideBanners();
		if (showPending) {
			scheduleShowBanner();
		}
	}

	public static void dismissBanner() {
		AdManager.runOnUiThread(new BannerDismissTask());
	}

	public static void initBanner() {
		AdLog.debug(logTag, "测试调用banner的初始化1");
		AdManager.runOnUiThread(new InitBannerTask());
		// Queues a hide right after the init task so that the new banner starts hidden.
		hideBanners();
	}

	public static void initBanner(AdBase ad){
		AdLog.debug(logTag, "测试调用banner的初始化1");
		AdManager.runOnUiThread(new AddBannerTask(ad));
	}
}
