/*
 * Adapts one SDK's interstitial, reward-video and banner objects to BaseAdAdapter's init, load,
 * ready and show hooks, using the key set chosen by adName. Each init method builds its object
 * only when AdManager.isFlagEnabled passes for that type and resolveAdKey returns a non-empty id
 * from AdManager.eunionKeys. Load methods then fetch, and show methods display. Readiness combines
 * the ready flags not declared here with null checks, and for video also with hasShown and expiry
 * checks. Listener objects built with this adapter carry SDK callbacks to it. Close events go
 * through onCloseVideo, which reports an event and then calls the matching notify method.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

public class EUnionAdAdapter extends BaseAdAdapter {

    @Override
    public String getAdName() {
        return adName;
    }

    /**
     * Returns this so it can be chained. The value selects the id set in resolveAdKey: "EUnion",
     * "EUnion_Second" or "EUnion_Third". Any other name resolves to an empty id, so each init
     * method returns false. A switch on a null String throws NullPointerException, so this must be
     * called with a non-null name before any init method or loadFullscreen.
     */
    public EUnionAdAdapter setAdKey(String adName) {
        this.adName = adName;
        return this;
    }

    private UnifiedBannerView bannerView;
    private RewardVideoAD rewardVideoAd;
    /**
     * Each listener is built once per adapter and given this adapter, so SDK callbacks for every
     * object created here are routed back to this instance.
     */
    private RewardVideoADListener rewardVideoListener = new EUnionRewardListener(this);
    /**
     * Package-private, so classes in this package can reach the current interstitial.
     * loadFullscreen replaces it on each load.
     */
    UnifiedInterstitialAD fullscreenAd;
    private UnifiedInterstitialADListener fullscreenListener = new UnifiedFullScreenListener(this);
    private UnifiedBannerADListener bannerListener = new EUnionBannerListener(this);
    UnifiedInterstitialMediaListener fullscreenMediaListener = new InterstitialVideoListener2(this);
    /**
     * Static and shared by every instance; each log line starts with adName so that instances can
     * be told apart.
     */
    static final String TAG = "quaroRia.directoryClie.raiseContainmentCha.hvetnbcl.srekqhndwi";


    @Override
    protected boolean initFullscreen(Activity activity) {
        // The ad object is built only when AdManager.isFlagEnabled returns true for this flag and
        // the resolved id is non-empty; otherwise false is returned. myActivity, not the activity
        // argument, is passed to the SDK, so it must be set before init.
        if (AdManager.isFlagEnabled("enable_eunionad_fullscreen_ad", "enable_eunionad_fullscreen_ad")) {
            AdLog.d(TAG, adName + " initFullscreen-准备-codeid==" + resolveAdKey(adName, "ad_key_type_fullscreen") + "  app_id==" + AdManager.eunionKeys.appId);
            if (!TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_fullscreen"))) {
                AdLog.d(TAG, adName + " initFullscreen-准备-codeid2==" + "");
                fullscreenAd = new UnifiedInterstitialAD(this.myActivity, AdManager.eunionKeys.appId, //appid
                        resolveAdKey(adName, "ad_key_type_fullscreen"),
                        fullscreenListener);
                return true;
            }
            AdLog.d(TAG, adName + " initVideo初始化失败-key==为空");
        }
        return false;
    }

    /**
     * Uses the same gate as initFullscreen, with the video flag and the video id. rewardVideoAd is
     * built only here, so when this returns false, loadVideo only logs and showVideo does nothing.
     */
    @Override
    protected boolean initVideo(Activity activity) {
        if (AdManager.isFlagEnabled("enable_eunionad_video_ad", "enable_eunionad_video_ad")) {
            AdLog.d(TAG, adName + " initVideo-准备-codeid==" + resolveAdKey(adName, "ad_key_type_video") + "  app_id==" + AdManager.eunionKeys.appId);
            if (!TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_video"))) {
                AdLog.d(TAG, adName + " initVideo-准备-codeid2==" + resolveAdKey(adName, "ad_key_type_video"));
                rewardVideoAd = new RewardVideoAD(this.myActivity,
                        AdManager.eunionKeys.appId, //appid
                        resolveAdKey(adName, "ad_key_type_video"),
                        rewardVideoListener); //回调接口
                return true;
            }
            AdLog.d(TAG, adName + " initVideo初始化失败-key==为空");
        }
        return false;
    }


    /**
     * bannerView is built only here and is reused by loadBanner and getBannerView. If the flag is
     * off or the id is empty, it stays null.
     */
    @Override
    protected boolean initBanner(Activity activity) {
        if (AdManager.isFlagEnabled("enable_eunionad_banner_ad", "enable_eunionad_banner_ad")) {
            if (!TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_banner"))) {
                AdLog.d(TAG, adName + " initBanner-准备-codeid==" + resolveAdKey(adName, "ad_key_type_banner") + "  app_id==" + AdManager.eunionKeys.appId);
                bannerView = new UnifiedBannerView(this.myActivity,
                        AdManager.eunionKeys.appId,
                        resolveAdKey(adName, "ad_key_type_banner"),
                        bannerListener);
                return true;
            }
            AdLog.d(TAG, adName + " initBanner: key为空");
        }
        return false;
    }



    /**
     * Requires both the object and the flag, because loadFullscreen can leave fullscreenAd null
     * while fullscreenReady is still set.
     */
    @Override
    public boolean isFullscreenReady() {
        AdLog.d(TAG, adName + " isFullscreenCanShow 1" + "  mUnifiedInterstitialADs==" + fullscreenAd + "," + "fullscreenReady" + fullscreenReady);
        return fullscreenAd != null && fullscreenReady;
    }

    /**
     * videoReady is tested first, so isRewardVideoCanShow, with its logging and its possible reset
     * of videoReady, runs only when the flag is already true.
     */
    @Override
    public boolean isVideoReady() {
        AdLog.d(TAG, adName + " isVideoCanShow 1" + "  mUnifiedInterstitialADs==" + rewardVideoAd + "," + "videoReady==" + videoReady);
        return videoReady && isRewardVideoCanShow();
    }

    /**
     * 激励视频是否存在且尚未展示
     */
    private boolean isRewardVideoCanShow() {
        // A missing ad, one that hasShown() reports as already played, or one past its expiry
        // time cannot be shown.
        if (rewardVideoAd == null || rewardVideoAd.hasShown()) {
            AdLog.d(TAG, adName + " isRewardVideoCanShow !rewardVideoAD.hasShown()==" + rewardVideoAd);
            return false;
        } else {
            AdLog.d(TAG, adName + " 广告过期时间  rewardVideoAD.getExpireTimestamp() ==" + rewardVideoAd.getExpireTimestamp());
            AdLog.d(TAG, adName + " 当前时间 SystemClock.elapsedRealtime() ==" + SystemClock.elapsedRealtime());
            // Because the test is >=, an ad whose expiry is 100000 is already stale when
            // elapsedRealtime is 100000. Clearing videoReady makes later isVideoReady calls return
            // false without reaching this check.
            if (SystemClock.elapsedRealtime() >= rewardVideoAd.getExpireTimestamp()) {
                videoReady = false;
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean isBannerReady() {
        AdLog.d(TAG, adName + " isBannerShow mEUnionAd_BannerView==" + bannerView + "  bannerReady==" + bannerReady);
        // Reads only the flag; whether bannerView exists is logged but not tested.
        return bannerReady;
    }

    @Override
    public void showFullscreen() {
        AdLog.d(TAG, adName + " showFullscreen  mTTFullScreenVideoAd==" + fullscreenAd);
        // The SDK shows against myActivity, so all three conditions must hold. If any fails, the
        // call returns silently with no callback.
        if (fullscreenAd != null && fullscreenReady && myActivity != null) {
            AdLog.d(TAG, adName + " showFullscreen  mUnifiedInterstitialADs==" + fullscreenAd);
            fullscreenAd.showFullScreenAD(myActivity);
        }
    }

    @Override
    public void showVideo() {
        AdLog.d(TAG, adName + " showVideo  mEUnionAd_TTRewardVideoAds1==" + rewardVideoAd);
        // Gated by isRewardVideoCanShow alone, so an ad that exists, has not been shown and has
        // not expired is shown whatever videoReady holds.
        if (isRewardVideoCanShow()) {
            AdLog.d(TAG, adName + " showVideo  mEUnionAd_TTRewardVideoAds1==" + rewardVideoAd);
            rewardVideoAd.showAD();
        }
    }

    @Override
    protected void loadVideo() {
        // With no ad object it only logs; videoLoading is left unchanged.
        if (rewardVideoAd != null) {
            rewardVideoAd.loadAD();
        } else {
            AdLog.d(TAG, adName + " loadVideo failed mRewardVideoAD:" + rewardVideoAd);
        }
    }

    @Override
    protected void loadFullscreen() {

        // Each load starts from a fresh interstitial. The old one is closed, destroyed and set to
        // null first, so a missing activity leaves null rather than a destroyed object.
        if (fullscreenAd != null) {
            fullscreenAd.close();
            fullscreenAd.destroy();
            fullscreenAd = null;
        }
        if (myActivity != null) {
            // Rebuilt with the same appId, id and listener as initFullscreen, so callbacks keep
            // reaching this adapter.
            fullscreenAd = new UnifiedInterstitialAD(myActivity, AdManager.eunionKeys.appId, //appid
                    resolveAdKey(adName, "ad_key_type_fullscreen"),
                    fullscreenListener);
            fullscreenAd.loadFullScreenAD();
        } else {
            // No SDK request was started, so the loading flag is cleared here directly.
            fullscreenLoading = false;
            AdLog.e(TAG, "myActivity is null");
        }
    }

    @Override
    protected void loadBanner() {
        AdLog.d(TAG, adName + " loadBanner:mEUnionAd_BannerViews= " + bannerView);
        if (bannerView != null) {
            bannerView.loadAD();
        } else {
            AdLog.d(TAG, adName + " loadBanner failed:mEUnionAd_BannerView:" + bannerView);
        }
    }

    /**
     * Returns null when initBanner never built the view.
     */
    @Override
    public View getBannerView() {
        if (bannerView != null) {
            return bannerView;
        }
        return null;
    }


    /**
     * The lifecycle hooks from here to onResume only log.
     */
    @Override
    public void onStart() {
        AdLog.d(TAG, adName + " onStart: ");
    }

    @Override
    public void onCreate() {
        AdLog.d(TAG, adName + " onCreate: ");
    }

    @Override
    public void onPause() {
        AdLog.d(TAG, adName + " onPause: ");
    }

    @Override
    public void onStop() {
        AdLog.d(TAG, adName + " onStop: ");
    }

    @Override
    public void onResume() {
        AdLog.d(TAG, adName + " onResume: ");
    }

    /**
     * The reward video is only dropped. The banner is destroyed, and the interstitial is closed
     * and destroyed, but both fields keep their references.
     */
    @Override
    public void onDestroy() {
        AdLog.d(TAG, adName + " onDestroy  ");

        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (fullscreenAd != null) {
            fullscreenAd.close();
            fullscreenAd.destroy();
        }
    }

    /**
     * Maps a key-set name and a type constant to an id. For example, ("EUnion_Second",
     * "ad_key_type_video") gives videoKeySecond. An unknown name or type leaves the default "".
     */
    private String resolveAdKey(String wk, String adType) {
        String key = "";
        switch (wk) {
            case "EUnion":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = AdManager.eunionKeys.fullscreenKeyFirst;  //优量汇视频全屏id
                } else if ("ad_key_type_video".equals(adType)) {
                    key = AdManager.eunionKeys.videoKeyFirst;   //优量汇激励视频id
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = AdManager.eunionKeys.bannerKeyFirst;  //优量汇Banner id
                }
                break;
            case "EUnion_Second":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = AdManager.eunionKeys.fullscreenKeySecond;  //优量汇视频全屏id
                } else if ("ad_key_type_video".equals(adType)) {
                    key = AdManager.eunionKeys.videoKeySecond;   //优量汇激励视频id
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = AdManager.eunionKeys.bannerKeySecond;  //优量汇Banner id
                }
                break;
            case "EUnion_Third":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = AdManager.eunionKeys.fullscreenKeyThird;  //优量汇视频全屏id
                } else if ("ad_key_type_video".equals(adType)) {
                    key = AdManager.eunionKeys.videoKeyThird;   //优量汇激励视频id
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = AdManager.eunionKeys.bannerKeyThird;  //优量汇Banner id
                }
                break;
        }
        return key;
    }

    /**
     * A single close entry point: true follows the fullscreen path and false the video path.
     */
    @Override
    public void onCloseVideo(boolean isFullscreen) {
        AdLog.d(TAG, "onCloseVideo, isFullscrenn:" + isFullscreen);
        if (isFullscreen) {
            onFullscreenClosed();
        } else {
            onVideoClosed();
        }
    }

    /**
     * The event is reported through asCommunication before the close is passed on to
     * notifyFullscreenClosed.
     */
    final void onFullscreenClosed() {
        AdLog.d(TAG, adName + " UnifiedInterstitialADListener  onAdClose ");
        asCommunication.optionPro("A_EUnionAd_FullScreenAd_onClosed", null);
        notifyFullscreenClosed();
    }

    final void onVideoClosed() {
        asCommunication.optionPro("A_EUnionAd_VideoAd_onAdClosed", null);
        notifyVideoClosed();
    }


    /**
     * There is no initialized guard, so each call reports completion and calls onSdkInitialized
     * again.
     */
    @Override
    protected void passInfrastructure() {
        // 优量汇无需初始化，直接通知初始化完成
        asCommunication.optionPro("A_EUnionAd_SdkInit_Complete", null);
        onSdkInitialized();
    }

    /**
     * 是否可以初始化原生广告。
     */
    @Override
    protected boolean canInitNative(Activity activity) {
        // Always false. loadNative and onRelease below are empty.
        return false;
    }

    @Override
    protected void onRelease() {
    }

    @Override
    protected void loadNative() {
    }
}
