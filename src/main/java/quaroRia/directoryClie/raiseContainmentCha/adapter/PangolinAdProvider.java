/*
 * Adapts one placement of the SDK, picked by the placement key, to BaseAdAdapter for rewarded
 * video, fullscreen video, banner and splash ads. passInfrastructure initializes the SDK and
 * creates the shared ad factory. Each init method then builds an AdSlot for its ad type from the
 * code id that resolveAdKey chooses. The load methods hand that slot to a factory together with a
 * listener object that receives this provider. The readiness checks also act as retry triggers:
 * they re-request fullscreen and video ads whose last load is over a minute old and still not
 * ready, and they re-request banners whenever a banner is not ready. release drops the factory,
 * the slots and the ads, so the next passInfrastructure call runs the SDK init again.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;


import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.SplashAdManager;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import quaroRia.priConc.onlineRobustness.asCommunication;

public class PangolinAdProvider extends BaseAdAdapter {

    static final String TAG =
            "quaroRia.directoryClie.raiseContainmentCha.hvetnbcl.afdlyxetzy";
    /**
     * Passed to setExpressViewAcceptedSize as width 320 by height 50. Note that height is declared
     * first on this line.
     */
    private static final int BANNER_HEIGHT = 50, BANNER_WIDTH = 320;
    /**
     * Passed as the timeout argument of loadSplashAd.
     */
    private static final int SPLASH_TIMEOUT = 1500;
    /**
     * Loaded ads held for showing. They are set to null when the ad closes and in release.
     */
    TTRewardVideoAd rewardVideoAd;
    TTFullScreenVideoAd fullscreenAd;
    TTNativeExpressAd bannerExpressAd;

    /**
     * Created in passInfrastructure from AdManager.currentActivity and used for the video,
     * fullscreen and banner loads.
     */
    private TTAdNative adNative;
    /**
     * A separate splash factory, created lazily in initStartScreen from the activity passed in. It
     * does not depend on the SDK init guard in passInfrastructure.
     */
    private TTAdNative startScreenAdNative;

    View bannerView, startScreenView;
    private AdSlot videoSlot, fullscreenSlot;
    RelativeLayout bannerLayout;
    private AdSlot bannerSlot, startScreenSlot;
    /**
     * Times of the last load request in milliseconds. A value of 0 means no load has started, and
     * the ready checks never retry in that case.
     */
    private long fullscreenLoadTime = 0L;
    private long videoLoadTime = 0L;
    private final long RELOAD_INTERVAL = 60 * 1000;
    /**
     * While true, loadStartScreen skips the splash request.
     */
    boolean startScreenReady = false;
    TTAppDownloadListener appDownloadListener;
    TTBannerAd.AdInteractionListener mAdInteractionListener;
    TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener;


    /**
     * Each provider builds its own three listener objects, each bound to this instance.
     */
    public PangolinAdProvider() {
        appDownloadListener = new AppDownloadListener(this);
        mAdInteractionListener = new PangolinBannerInteractionListener(this);
        expressAdInteractionListener = new PangolinBannerListener(this);
    }

    @Override
    public String getAdName() {
        return adName;
    }

    /**
     * Returns this so the call can be chained. Only the five names listed in resolveAdKey yield a
     * non-empty code id.
     */
    public PangolinAdProvider setPlacementKey(String key) {
        this.adName = key;
        return this;
    }

    /**
     * Initializes the SDK at most once per factory lifetime.
     */
    @Override
    protected void passInfrastructure() {
        // This guard makes repeated calls no-ops. release clears adNative, which allows init to
        // run again.
        if (adNative != null) return;
        AdLog.debug(TAG,  adName + " initSDK--准备初始化");
        if (myActivity == null) {
            AdLog.debug(TAG,  adName + " myActvity is null ");
            return;
        }
        // With no app id, adNative stays null, so initVideo, initFullscreen and initBanner all
        // return false.
        if (TextUtils.isEmpty(AdManager.pangolinKeys.appId)) return;
        AdLog.debug(TAG, adName + " initSDK--准备初始化" + "  appid==" + AdManager.pangolinKeys.appId);
        // The SDK gets the application context, while the ad factory below is bound to
        // AdManager.currentActivity.
        TTAdSdk.init(myActivity.getApplicationContext(), new TTAdConfig.Builder()
                .appId(AdManager.pangolinKeys.appId)
                .useTextureView(false)
                .appName(getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3, 5)
                .supportMultiProcess(true)
                .build());
        adNative = TTAdSdk.getAdManager().createAdNative(AdManager.currentActivity);
        asCommunication.optionPro("A_Pangolin_SdkInit_Complete", null);
        // Runs only after the factory exists, so anything triggered by it can already build slots.
        onSdkInitialized();
        AdLog.debug(TAG,  adName + " initSDK--准备完成");
    }

    /**
     * Builds the rewarded video slot only when the remote flag is on, the factory exists and the
     * placement has a non-empty code id. It returns whether the slot was built. For example,
     * adName "Pangolin_Third" resolves to pangolinKeys.videoKeyThird. When the flag is off, any
     * earlier slot is kept.
     */
    @Override
    protected boolean initVideo(Activity activity) {
        if (AdManager.isFlagEnabled("enable_pangolin_video_ad", "enable_pangolin_video_ad")) {
            if (adNative == null) return false;
            AdLog.debug(TAG, adName + " initVideo-准备" + "-codeid==" + resolveAdKey(adName, "ad_key_type_video"));
            if (!TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_video"))) {
                AdLog.debug(TAG, adName + " initVideo-准备" + "-codeid2==" + resolveAdKey(adName, "ad_key_type_video"));
                videoSlot = new AdSlot.Builder()
                        .setCodeId(resolveAdKey(adName, "ad_key_type_video"))
                        .setImageAcceptedSize(1280, 720)
                        .setSupportDeepLink(true)
                        .setOrientation(2)
                        .setAdCount(1)
                        .build();
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same pattern as initVideo, but for the fullscreen slot and the fullscreen code
     * id.
     */
    @Override
    protected boolean initFullscreen(Activity activity) {
        if (AdManager.isFlagEnabled("enable_pangolin_fullscreen_ad", "enable_pangolin_fullscreen_ad")) {
            if (adNative == null) return false;
            AdLog.debug(TAG, adName + " initFullscreen-准备" + "-codeid==" + resolveAdKey(adName, "ad_key_type_fullscreen"));
            if (!TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_fullscreen"))) {
                AdLog.debug(TAG, adName + " initFullscreen-准备" + "-codeid2==" + resolveAdKey(adName, "ad_key_type_fullscreen"));
                fullscreenSlot = new AdSlot.Builder()
                        .setCodeId(resolveAdKey(adName, "ad_key_type_fullscreen"))
                        .setImageAcceptedSize(1280, 720)
                        .setSupportDeepLink(true)
                        .setOrientation(2)
                        .setAdCount(1)
                        .build();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true on every path, including when the flag is off or the key is empty. In those
     * cases startScreenSlot stays null, and loadStartScreen then closes the splash and reports
     * done at once. The splash factory is created whenever the flag is on, even without a key.
     */
    @Override
    protected boolean initStartScreen(Activity activity) {
        if (AdManager.isFlagEnabled("enable_pangolin_startscreen_ad", "enable_pangolin_startscreen_ad")) {
            if (startScreenAdNative == null) {
                startScreenAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            }
            AdLog.debug(TAG, adName + " initStartScreen-准备" + "-codeid==" + resolveAdKey(adName, "ad_key_type_startscreen"));
            if (!TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_startscreen"))) {
                AdLog.debug(TAG, adName + " initStartScreen-准备" + "-codeid2==" + resolveAdKey(adName, "ad_key_type_startscreen"));
                startScreenSlot = new AdSlot.Builder()
                        .setCodeId(resolveAdKey(adName, "ad_key_type_startscreen"))
                        .setImageAcceptedSize(1080, 1920)
                        .setSupportDeepLink(true)
                        .build();
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean hasStartScreen() {
        return startScreenEnabled;
    }

    @Override
    protected void loadStartScreen() {
        AdLog.debug(TAG,  adName + " loadStartScreening  mStartScreenSlots: " + startScreenSlot);
        // Without a slot, the splash flow is ended immediately so the caller does not wait for the
        // timeout.
        if (startScreenSlot == null) {
            closeStartScreen(myActivity);
            onStartScreenDone();
            return;
        }
        AdLog.debug(TAG,  adName + " loadStartScreening  mAdSlot: " + startScreenSlot + "   !isPangolinStartScreenHasReadys[pos]==" + startScreenReady);
        asCommunication.optionPro("A_Pangolin_onStartScreenAd_Load", null);
        // An already-ready splash is not requested again, but the load event above has still been
        // sent.
        if (startScreenAdNative != null && startScreenSlot != null && !startScreenReady) {
            AdLog.info(TAG,  adName + " loadStartscreen");
            startScreenAdNative.loadSplashAd(startScreenSlot, new PangolinSplashAdListener(this), SPLASH_TIMEOUT);
        }
    }

    /**
     * Besides the slot, this creates the hidden container that getBannerView returns and
     * attachBannerView fills. An empty key logs and returns false.
     */
    @Override
    protected boolean initBanner(Activity activity) {
        if (AdManager.isFlagEnabled("enable_pangolin_banner_ad", "enable_pangolin_banner_ad")) {
            if (adNative == null) return false;
            if (!TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_banner"))) {
                AdLog.debug(TAG, adName + " initBanner-准备" + "-codeid==" + resolveAdKey(adName, "ad_key_type_banner"));
                bannerSlot = new AdSlot.Builder()
                        .setCodeId(resolveAdKey(adName, "ad_key_type_banner"))
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(BANNER_WIDTH, BANNER_HEIGHT)
                        .setAdCount(1)
                        .build();
                bannerLayout = new RelativeLayout(activity);
                bannerLayout.setVisibility(View.GONE);
                return true;
            } else {
                AdLog.debug(TAG,  adName + " initBanner: key为空");
                return false;
            }
        }
        return false;
    }

    /**
     * For example, if a load was stamped at 1,000 ms and this check runs at 62,000 ms with no ad
     * ready, then 61,000 exceeds 60,000. The loading flag is cleared and the fullscreen ad is
     * requested again. The stamp is refreshed here, so further checks within the next minute do
     * not retry. The result needs both a held ad and the ready flag.
     */
    @Override
    public boolean isFullscreenReady() {
        AdLog.debug(TAG, adName + " isFullscreenCanShow 1  isPangolinFullscreenHasReadys[i]==" + this.fullscreenReady);
        // retry loading when the previous attempt is older than the reload interval
        if(!this.fullscreenReady && fullscreenLoadTime > 0 && System.currentTimeMillis() - fullscreenLoadTime > RELOAD_INTERVAL) {
            AdLog.info(TAG, adName + " fullscreen is reloading");
            fullscreenLoading = false;
            fullscreenLoadTime = System.currentTimeMillis();
            requestFullscreen();
        }
        return fullscreenAd != null && this.fullscreenReady;
    }

    @Override
    public boolean isStartScreenReady() {
        AdLog.debug(TAG, adName + " isStartSreenCanShow 1  isPangolinStartScreenHasReadys[i]==" + startScreenReady);
        // Needs both the splash view and the ready flag.
        return startScreenView != null && startScreenReady;
    }

    /**
     * Places the splash view in the container found in SplashAdManager's activity. It returns
     * silently if there is no container or the container has no layout params. Any earlier
     * children are removed, and the view reuses the container's own layout params.
     */
    public void addStartScreenView(View view) {
        AdLog.debug(TAG, adName + " addStartSreenCanView1  ");
        SplashAdManager splashBDManager = SplashAdManager.getInstance();
        RelativeLayout relativeLayout = findSplashContainer(splashBDManager.getActivity());
        AdLog.debug(TAG,  adName + " addStartSreenCanView1  relativeLayout==" + relativeLayout);
        if (relativeLayout == null) return;
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        AdLog.debug(TAG,  adName + " addStartSreenCanView1  layoutParams==" + layoutParams);
        if (layoutParams == null) return;
        relativeLayout.removeAllViews();
        relativeLayout.addView(view, layoutParams);
    }

    /**
     * closeSplash runs even when no splash view is held. Any exception is caught and logged, so
     * hiding never throws to the caller.
     */
    public void hideStartScreenView() {
        AdLog.debug(TAG, adName + " hideStartSreenCanView  ");
        try {
            if (this.startScreenView != null) {
                this.startScreenView.setVisibility(View.GONE);
            }
            SplashAdManager.getInstance().closeSplash();
            contAtomicSu.reportEvent("onHideStartSreenCan", adName);
        } catch (final Exception e) {
            e.printStackTrace();
            AdLog.debug(TAG, e.getMessage());
        }
    }

    /**
     * Uses the same one-minute retry as isFullscreenReady, applied to videoLoadTime and
     * requestVideo.
     */
    @Override
    public boolean isVideoReady() {
        AdLog.debug(TAG, adName + " isVideoCanShow 1  isPangolinVideoHasReadys[i]==" + this.videoReady);
        // retry loading when the previous attempt is older than the reload interval
        if(!this.videoReady && videoLoadTime > 0 && System.currentTimeMillis() - videoLoadTime > RELOAD_INTERVAL) {
            AdLog.info(TAG, adName + " video is reloading");
            videoLoading = false;
            videoLoadTime = System.currentTimeMillis();
            requestVideo();
        }
        return rewardVideoAd != null && this.videoReady;
    }

    /**
     * Every check while no banner is ready requests one, with no time limit. The call that
     * triggers the request still returns false.
     */
    @Override
    public boolean isBannerReady() {
        if (!bannerReady) requestBanner();
        AdLog.debug(TAG, adName + " isBannerShow mPangolin_BannerView==" + bannerView + "bannerReady:" + bannerReady);
        return bannerView != null && bannerReady;
    }

    /**
     * Does nothing when no ad is held. It does not check fullscreenReady.
     */
    @Override
    public void showFullscreen() {
        AdLog.debug(TAG,  adName + " showFullscreen  mTTFullScreenVideoAd==" + fullscreenAd);
        if (fullscreenAd != null) {
            AdLog.debug(TAG, adName + " showFullscreen  mTTFullScreenVideoAds==" + fullscreenAd);
            fullscreenAd.setFullScreenVideoAdInteractionListener(new PangolinFullScreenListener(this));
            // Shown on contAtomicSu.getActivity(), not the activity given at prepare. A
            // fresh listener is attached on every show.
            fullscreenAd.showFullScreenVideoAd((Activity) contAtomicSu.getActivity());
        }
    }

    @Override
    protected void showStartScreen() {
        AdLog.debug(TAG,  adName + " showStartScreen  mTTSplashAd==" + startScreenView);
        // The view is placed in the splash container before it is made visible.
        if (startScreenView != null && startScreenReady) {
            addStartScreenView(startScreenView);
            startScreenView.setVisibility(View.VISIBLE);
            AdLog.debug(TAG, adName + " showStartScreen  view==" + startScreenView);
        }
    }

    /**
     * Attaches a new reward listener on each show and shows on contAtomicSu.getActivity(). Nothing
     * happens when no ad is held.
     */
    @Override
    public void showVideo() {
        if (rewardVideoAd != null) {
            AdLog.debug(TAG, adName + " showVideo  mPangolin_TTRewardVideoAds1==" + rewardVideoAd);
            rewardVideoAd.setRewardAdInteractionListener(new PangolinRewardListener(this));
            rewardVideoAd.showRewardVideoAd((Activity) contAtomicSu.getActivity());
        }
    }

    @Override
    protected void loadVideo() {
        AdLog.debug(TAG, adName + " loadVideo:mVideoAadSlots= " + videoSlot);
        // Skipped when the factory or the slot is missing or a video is already ready. The stamp
        // is set before the request so that isVideoReady can time the attempt.
        if (adNative != null && videoSlot != null && !videoReady) {
            AdLog.debug(TAG,  adName + " loadVideo:mVideoAadSlots1= " + videoSlot);
            videoLoadTime = System.currentTimeMillis();
            adNative.loadRewardVideoAd(videoSlot, new PangolinRewardVideoListener(this));
        }
    }

    @Override
    protected void loadFullscreen() {
        AdLog.debug(TAG, adName + " loadFullscreen2:mFullscreenSlots1= " + fullscreenSlot + " isPangolinFullscreenHasReadys==" + fullscreenReady);
        if (adNative != null && fullscreenSlot != null && !fullscreenReady) {
            AdLog.debug(TAG,  adName + " loadFullscreen2:mFullscreenSlots1= " + fullscreenSlot);
            fullscreenLoadTime = System.currentTimeMillis();
            adNative.loadFullScreenVideoAd(fullscreenSlot, new PangolinFullScreenLoadListener(this));
        }
    }

    @Override
    protected void loadBanner() {
        AdLog.debug(TAG, adName + " loadBanner: ");
        // Unlike the video and fullscreen loads, this has no ready check, so each call starts a
        // new request.
        AdSlot slot = bannerSlot;
        if (adNative != null && slot != null) {
            AdLog.debug(TAG,  adName + " loadBanner:mBannerSlots= " + slot);
            adNative.loadBannerExpressAd(slot, new NativeBannerListener(this));
        }
    }

    @Override
    public void reloadBanner() {
        // The base reload runs first, then a new banner is requested.
        super.reloadBanner();
        requestBanner();
    }

    @Override
    public void attachBannerView() {
        // bannerLayout is created only in initBanner, so this must follow a successful initBanner.
        // Any previous banner is removed, and the new one is centred horizontally.
        super.attachBannerView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerLayout.removeAllViews();
        bannerLayout.addView(bannerView, params);
    }

    /**
     * Returns the container rather than the ad view, so callers keep the same view across reloads.
     * It returns null before initBanner has succeeded.
     */
    @Override
    public View getBannerView() {
        if (bannerLayout != null) {
            return bannerLayout;
        } else {
            return null;
        }
    }

    /**
     * This lifecycle hook and the four that follow do nothing for this provider. Cleanup happens
     * only in release.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRelease() {

    }

    /**
     * Ready flags, load timestamps, startScreenAdNative and bannerLayout are left unchanged.
     */
    @Override
    public void release() {
        AdLog.debug(TAG,  adName + " onDestroy  ");
        if (adNative!=null){
            adNative=null;
        }
        if (rewardVideoAd!=null){
            rewardVideoAd=null;
        }
        if (videoSlot!=null){
            videoSlot=null;
        }
        if (bannerView!=null){
            bannerView=null;
        }
        if (bannerSlot!=null){
            bannerSlot=null;
        }
        if (startScreenView!=null){
            startScreenView=null;
        }
        if (startScreenSlot!=null){
            startScreenSlot=null;
        }
        if (fullscreenAd!=null){
            fullscreenAd=null;
        }
        if (fullscreenSlot!=null){
            fullscreenSlot=null;
        }
    }

    // maps a placement name and ad type to the configured code id
    private String resolveAdKey(String key, String type) {
        // A null placement key makes this switch throw NullPointerException. Unknown placement
        // names and unknown types both return an empty string, which the init methods treat as
        // having no key. Splash ids break the naming pattern: "Pangolin" uses startScreenKey, and
        // for example "Pangolin_Second" with "ad_key_type_startscreen" gives extraKeyOne.
        switch (key) {
            case "Pangolin":
                if ("ad_key_type_fullscreen".equals(type)) {
                    return AdManager.pangolinKeys.fullscreenKeyFirst;

                } else if ("ad_key_type_video".equals(type)) {
                    return AdManager.pangolinKeys.videoKeyFirst;

                } else if ("ad_key_type_banner".equals(type)) {
                    return AdManager.pangolinKeys.bannerKeyFirst;
                } else if ("ad_key_type_startscreen".equals(type)) {
                    return AdManager.pangolinKeys.startScreenKey;
                }
                break;
            case "Pangolin_Second":
                if ("ad_key_type_fullscreen".equals(type)) {
                    return AdManager.pangolinKeys.fullscreenKeySecond;

                } else if ("ad_key_type_video".equals(type)) {
                    return AdManager.pangolinKeys.videoKeySecond;

                } else if ("ad_key_type_banner".equals(type)) {
                    return AdManager.pangolinKeys.bannerKeySecond;
                } else if ("ad_key_type_startscreen".equals(type)) {
                    return AdManager.pangolinKeys.extraKeyOne;
                }
                break;
            case "Pangolin_Third":
                if ("ad_key_type_fullscreen".equals(type)) {
                    return AdManager.pangolinKeys.fullscreenKeyThird;

                } else if ("ad_key_type_video".equals(type)) {
                    return AdManager.pangolinKeys.videoKeyThird;

                } else if ("ad_key_type_banner".equals(type)) {
                    return AdManager.pangolinKeys.bannerKeyThird;
                } else if ("ad_key_type_startscreen".equals(type)) {
                    return AdManager.pangolinKeys.extraKeyTwo;
                }
                break;
            case "Pangolin_Fourth":
                if ("ad_key_type_fullscreen".equals(type)) {
                    return AdManager.pangolinKeys.fullscreenKeyFourth;

                } else if ("ad_key_type_video".equals(type)) {
                    return AdManager.pangolinKeys.videoKeyFourth;

                } else if ("ad_key_type_banner".equals(type)) {
                    return AdManager.pangolinKeys.bannerKeyFourth;
                } else if ("ad_key_type_startscreen".equals(type)) {
                    return AdManager.pangolinKeys.extraKeyThree;
                }
                break;
            case "Pangolin_Fifth":
                if ("ad_key_type_fullscreen".equals(type)) {
                    return AdManager.pangolinKeys.fullscreenKeyFifth;

                } else if ("ad_key_type_video".equals(type)) {
                    return AdManager.pangolinKeys.videoKeyFifth;

                } else if ("ad_key_type_banner".equals(type)) {
                    return AdManager.pangolinKeys.bannerKeyFifth;
                } else if ("ad_key_type_startscreen".equals(type)) {
                    return AdManager.pangolinKeys.extraKeyFour;
                }
                break;
            default:
                return "";
        }
        return "";
    }

    /**
     * The event is sent first, then the ad is dropped, then closing and dismissal are signalled.
     * Once the ad is dropped, isFullscreenReady returns false until a new ad is stored.
     */
    final void onFullscreenClosed() {
        asCommunication.optionPro("A_Pangolin_FullScreenAd_onClosed", null);
        this.fullscreenAd = null;
        notifyFullscreenClosed();
        onFullscreenDismissed();
    }

    /**
     * Unlike fullscreen, this signals the close before dropping the ad and sends the event last.
     */
    final void onVideoClosed() {
        notifyVideoClosed();
        rewardVideoAd = null;
        asCommunication.optionPro("A_Pangolin_VideoAd_onAdClosed", null);
    }

    /**
     * Returns an empty string if the package lookup fails. It relies on myActivity, which
     * passInfrastructure has already checked is not null.
     */
    private String getAppName() {
        String appName = "";
        try {
            PackageInfo packageInfo = myActivity.getPackageManager().getPackageInfo(myActivity.getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(myActivity.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }
}
