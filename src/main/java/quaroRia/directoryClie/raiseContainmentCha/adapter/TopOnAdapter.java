/*
 * Drives the com.anythink ad SDK for interstitial, reward video, banner and splash ads.
 * passInfrastructure initializes the SDK with keys from AdManager.toponKeys. initFullscreen,
 * initVideo, initBanner and initStartScreen then each build their ad object for the given
 * activity, returning false when an AdManager flag is off, the unit key is empty or, except for
 * splash, a skip flag is set. Each ad object gets a listener that calls back into this adapter's
 * inherited state. The load methods record when loading starts, the readiness checks re-request an
 * ad that is still unready after a minute, and the show methods display through myActivity.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;
import quaroRia.directoryClie.raiseContainmentCha.BannerController;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.sigmob.SigmobATLocalSetting;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.HashMap;
import java.util.Map;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.SplashAdManager;

public class TopOnAdapter extends BaseAdAdapter {

    // ==================== 基本字段 ====================
    String tag = TopOnAdapter.class.getName();
    private final int networkId = 2005;
    /**
     * Sixty seconds in milliseconds. A fullscreen or video ad that is still not ready this long
     * after its last load request is requested again by the readiness check.
     */
    private final long reloadTimeout = 60 * 1000;
    private static final String OLD_USER_KEY = "is_old_user";
    /**
     * Set to leave an ad type out of init; activeFlag is cleared when the splash ends.
     */
    boolean skipFullscreen, skipVideo, skipBanner, activeFlag;
    private boolean enableTopOn = true; // 是否启用TopOn平台

    // ==================== 广告对象 ====================
    private ATInterstitial interstitialAd;       // 插屏广告
    private ATRewardVideoAd rewardVideoAd;       // 激励视频广告
    private ATBannerView bannerView;             // Banner广告

    // ==================== 加载时间记录 ====================
    private long fullscreenLoadTime = 0;
    /**
     * Set when a load starts and zero until then. While it is zero, no timed reload happens in
     * isVideoReady; fullscreenLoadTime plays the same role in isFullscreenReady.
     */
    private long videoLoadTime = 0;

    // ==================== 监听器对象 ====================
    private ATInterstitialListener fullscreenListener = new TopOnInterstitialListener(this);
    /**
     * The listeners are built with this adapter when the instance is constructed, so every ad
     * object created by the init methods reports back to this same instance.
     */
    private ATRewardVideoListener rewardVideoListener = new TopOnRewardListener(this);
    private ATBannerListener bannerListener = new TopOnBannerListener(this);
    private ATSplashAdListener splashListener = new TopOnSplashListener(this);

    // ==================== 构造函数 ====================
    TopOnAdapter() {
        // The listeners pass adName to base callbacks such as onVideoReady, and log lines include
        // it.
        adName = "TopOn";
    }

    /**
     * Returns the instance held by AdManagerHolder and never makes a new one here; the constructor
     * is package-private.
     */
    public static TopOnAdapter getInstance() {
        return AdManagerHolder.instance;
    }

    @Override
    public String getAdName() {
        return adName;
    }

    @Override
    protected void passInfrastructure() {
        // Android 9.0及以上修复WebView目录冲突问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android 9 and later, each process that uses WebView needs its own data directory
            // suffix. The suffix is set only outside the main process. If myActivity is null,
            // it is not set at all.
            String processName = Application.getProcessName();
            if (myActivity != null && !myActivity.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        AdLog.log(tag, "initSDK() start");
        // The SDK is initialized only with an activity and when both appId and appKey are
        // non-empty. Otherwise onSdkInitialized is never reached from here.
        if (myActivity != null && !TextUtils.isEmpty(AdManager.toponKeys.appId) && 
            !TextUtils.isEmpty(AdManager.toponKeys.appKey)) {
            // 设置debug模式
            ATSDK.setNetworkLogDebug(true);
            
            // The custom map is handed to the SDK before ATSDK.init. It carries the old-user flag
            // and the ad play count from AdManager.
            Map<String, Object> map = new HashMap<>();
            map.put(OLD_USER_KEY, AdManager.isOldUser());
            map.put("adPlayTimes", AdManager.getAdPlayTimes());

            // 自定义参数
            ATSDK.initCustomMap(map);

            // 初始化
            ATSDK.init(myActivity.getApplicationContext(), AdManager.toponKeys.appId, AdManager.toponKeys.appKey);

            // Runs right after ATSDK.init returns, without waiting for any callback from the SDK.
            onSdkInitialized();

            AdLog.log(tag, adName + " enableTopOn : " + enableTopOn);
        }
    }

    @Override
    protected boolean initFullscreen(Activity activity) {
        AdLog.log(tag, adName + " initFullscreen");

        // On any early return interstitialAd is left unchanged. True is returned only after the ad
        // is built and its listener and settings are applied.
        if (!AdManager.isFlagEnabled("enalble_topon_fullscreen_id", "enalble_topon_fullscreen_id") ||
                TextUtils.isEmpty(AdManager.toponKeys.fullscreenKeyFirst)) {
            return false;
        }
        if (skipFullscreen) {
            return false;
        }

        interstitialAd = new ATInterstitial(activity, AdManager.toponKeys.fullscreenKeyFirst);
        interstitialAd.setAdListener(fullscreenListener);
        // Must come after the assignment above, because configureFullscreenSettings calls
        // addSetting on interstitialAd and would throw NullPointerException if interstitialAd were
        // still null.
        configureFullscreenSettings();
        return true;
    }

    @Override
    protected boolean initStartScreen(Activity activity) {
        boolean enable = AdManager.isFlagEnabled("enalble_topon_startscreen_id", "enalble_topon_startscreen_id");
        AdLog.log(tag, adName + " initStartScreen" + enable + AdManager.toponKeys.toString());

        if (!enable || TextUtils.isEmpty(AdManager.toponKeys.startScreenKey)) {
            return false;
        }
        AdLog.log(tag, "initStartScreen()");

        // 创建开屏广告实例
        new ATSplashAd(activity, findSplashContainer(SplashAdManager.getInstance().getActivity()), 
                                   AdManager.toponKeys.startScreenKey, splashListener);
        // startScreenReady becomes true as soon as the splash object is created, before any load
        // result. The object is not stored in a field, so only splashListener sees its later
        // events.
        startScreenReady = true;
        return true;
    }

    @Override
    public boolean isStartScreenReady() {
        return startScreenReady;
    }

    @Override
    protected boolean initVideo(Activity activity) {
        if (!AdManager.isFlagEnabled("enalble_topon_video_id", "enalble_topon_video_id") ||
                TextUtils.isEmpty(AdManager.toponKeys.videoKeyFirst)) {
            return false;
        }
        if (skipVideo) {
            return false;
        }

        rewardVideoAd = new ATRewardVideoAd(activity, AdManager.toponKeys.videoKeyFirst);
        rewardVideoAd.setAdListener(rewardVideoListener);
        return true;
    }

    @Override
    protected boolean initBanner(Activity activity) {
        AdLog.log(tag, adName + " initBanner");
        if (!AdManager.isFlagEnabled("enalble_topon_banner_id", "enalble_topon_banner_id") ||
                TextUtils.isEmpty(AdManager.toponKeys.bannerKeyFirst)) {
            return false;
        }
        if (skipBanner) {
            return false;
        }

        bannerView = new ATBannerView(activity);
        bannerView.setUnitId(AdManager.toponKeys.bannerKeyFirst);
        bannerView.setBannerAdListener(bannerListener);
        return true;
    }

    @Override
    public boolean isBannerReady() {
        // Ready only means that initBanner built a view; whether a banner has loaded is not
        // checked. Returns false before initBanner runs or when it returned early.
        if (bannerView != null) {
            return true;
        }
        AdLog.log(tag, "isBannerShow 2  ==false");
        return false;
    }

    @Override
    public boolean isFullscreenReady() {
        if (interstitialAd != null) {
            boolean isReady = interstitialAd.isAdReady();
            AdLog.log(tag, "isFullscreenCanShow:" + fullscreenReady + ",isReady:" + isReady);
            // Timed reload example: with fullscreenLoadTime at 1,000 and the clock at 62,000, the
            // gap of 61,000 exceeds 60,000. The loading and ready flags are cleared and
            // requestFullscreen is called, yet this call still returns false.
            if (!isReady && fullscreenLoadTime > 0 && System.currentTimeMillis() - fullscreenLoadTime > reloadTimeout) {
                AdLog.log(tag, adName + " fullscreen is reloading:" + System.currentTimeMillis() + "," + fullscreenLoadTime);
                fullscreenLoading = false;
                fullscreenReady = false;
                // Re-stamping the time keeps further checks within the next minute from requesting
                // again.
                fullscreenLoadTime = System.currentTimeMillis();
                requestFullscreen();
            }
            return isReady;
        }
        return false;
    }

    @Override
    public boolean isSplashLoaded() {
        return splashLoaded;
    }

    @Override
    protected void loadFullscreen() {
        AdLog.log(tag, adName + " loadFullscreen start");
        // The time is stamped even when interstitialAd is null; isFullscreenReady reads it only
        // when the ad object exists.
        fullscreenLoadTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.load();
        } else {
            AdLog.log(tag, adName + " mMtgInterstitalVideoHandler is null");
        }
    }

    @Override
    protected void loadVideo() {
        AdLog.log(tag, adName + " loadVideo start");
        videoLoadTime = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            rewardVideoAd.load();
        } else {
            AdLog.log(tag, adName + " mMTGRewardVideoHandler is null");
        }
    }

    @Override
    protected void loadBanner() {
        AdLog.log(tag, adName + " loadBanner start");
        if (bannerView != null) {
            bannerView.loadAd();
        } else {
            AdLog.log(tag, adName + " mBannerView is null");
        }
    }

    @Override
    public boolean isVideoReady() {
        if (rewardVideoAd != null) {
            boolean isReady = rewardVideoAd.isAdReady();
            AdLog.log(tag, "isVideoCanShow:" + videoReady + ",isReady:" + isReady);
            // Same timed reload as in isFullscreenReady, driven by videoLoadTime and requestVideo.
            if (!isReady && videoLoadTime > 0 && (System.currentTimeMillis() - videoLoadTime > reloadTimeout)) {
                AdLog.log(tag, adName + " video is reloading:" + System.currentTimeMillis() + "," + videoLoadTime);
                videoLoading = false;
                videoReady = false;
                videoLoadTime = System.currentTimeMillis();
                requestVideo();
            }
            return isReady;
        }
        return false;
    }

    /**
     * This and the later lifecycle hooks are empty: this adapter neither pauses nor releases its
     * ad objects.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void showFullscreen() {
        AdLog.log(tag, adName + " showFullscreen");
        try {
            // The readiness check can itself start a reload. The ad is shown only when the SDK
            // reports ready and an activity is set, and any exception thrown while checking or
            // showing is logged and not rethrown.
            if (isFullscreenReady() && myActivity != null) {
                interstitialAd.show(myActivity);
                // Cleared after each show, so the inherited state no longer counts this
                // interstitial as ready.
                fullscreenReady = false;
            }
        } catch (Exception e) {
            AdLog.log(tag, "TopOnAd is show Failed:" + e.getMessage());
        }
    }

    @Override
    public void showVideo() {
        try {
            // The video is shown only when the SDK reports ready and an activity is set;
            // exceptions are logged, not rethrown.
            if (isVideoReady() && myActivity != null) {
                rewardVideoAd.show(myActivity);
            }
        } catch (Exception e) {
            AdLog.log(tag, "TopOnAd is show Failed:" + e.getMessage());
        }
    }

    @Override
    public void showBanner() {
        AdLog.log(tag, "showBanner  mEUnionAd_BannerView==" + bannerView);
        // Set even when bannerView is null and nothing is shown.
        BannerController.bannerBlocked = true;

        if (bannerView != null) {
            AdLog.log(tag, adName + " showBanner i1  ");
            bannerView.setVisibility(View.VISIBLE);
            onBannerShown(); // 通知父类Banner已显示
        }
    }

    @Override
    public Object getBannerView() {
        return bannerView;
    }

    @Override
    public void resetFlags() {
        // Only activeFlag is cleared; the skip flags and the ready states stay as they are.
        activeFlag = false;
    }

    private void configureFullscreenSettings() {
        // Sigmob渠道以激励视频作为插屏
        SigmobATLocalSetting sigmobATLocalSetting = new SigmobATLocalSetting();
        sigmobATLocalSetting.setUseRewardedVideoAsInterstitial(true);
        interstitialAd.addSetting(29, sigmobATLocalSetting);
    }

    // ==================== 生命周期相关方法 ====================
    
    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }
    
    @Override
    protected void onActivityResult() {
    }

    @Override
    public void onStop() {
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onBackPressed() {
    }
    

}
