/*
 * Adapts the Sigmob SDK to BaseAdAdapter for rewarded-video placements used as both fullscreen and
 * video ads, plus a splash ad; banners are not supported. The adName given to setAdKey selects,
 * through resolveAdUnitId, which of five configured placement IDs from AdManager.sigmobKeys
 * applies. The init methods build a WindRewardAdRequest and attach the shared WindRewardedVideoAd
 * instance to AdListenerHub. The load methods then request the ad, and the ready and show methods
 * check isReady for the same placement ID before showing in myActivity. Lifecycle callbacks are
 * empty.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindConsentStatus;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.listener.AdListenerHub;
import quaroRia.directoryClie.raiseContainmentCha.adapter.listener.SigmobVideoAdCallback;

/**
 * Sigmob 广告源适配器
 */
public class SigmobRewardAdapter extends BaseAdAdapter {
    /**
     * Holds the fully qualified class name and is used as the log tag.
     */
    String TAG = SigmobRewardAdapter.class.getName();

    /**
     * Obtained from WindRewardedVideoAd.sharedInstance by whichever of initFullscreen or initVideo
     * runs first, and shared by both request types.
     */
    private WindRewardedVideoAd rewardedVideoAd;
    /**
     * Each request is only created by its init method; the load and show methods do nothing while
     * it is null.
     */
    private WindRewardAdRequest fullscreenRequest;
    private WindRewardAdRequest videoRequest;
    private WindSplashAdRequest splashRequest;
    private boolean adClosed = false;
    private boolean splashInitialized = false;

    /**
     * Handed to AdListenerHub when the shared ad is first obtained; the hub, set as the SDK
     * listener, is what the SDK calls.
     */
    private SigmobVideoAdCallback mSingmobInterstitalVideoListener = new SigmobVideoListener(this);
    private WindSplashADListener splashListener = new SigmobSplashListener(this);

    /**
     * Returns this so calls can be chained. Call it before any other method, because
     * resolveAdUnitId switches on adName and a null key throws NullPointerException.
     */
    public SigmobRewardAdapter setAdKey(String adName) {
        this.adName = adName;
        return this;
    }

    @Override
    public String getAdName() {
        return adName;
    }

    @Override
    protected void passInfrastructure() {
        // Returns before starting the SDK when the app id or app key is empty or the
        // enalble_Sigmob_ad flag is off, so onSdkInitialized is not called in those cases.
        if (TextUtils.isEmpty(AdManager.sigmobKeys.appId) ||
                TextUtils.isEmpty(AdManager.sigmobKeys.appKey) ||
                !AdManager.isFlagEnabled("enalble_Sigmob_ad", "enalble_Sigmob_ad")) {
            return;
        }
        // 初始化
        WindAds windAds = WindAds.sharedAds();
        windAds.setDebugEnable(true);
        windAds.setUserGDPRConsentStatus(WindConsentStatus.ACCEPT);
        // Starts the SDK with myActivity here, whereas initStartScreen passes its own activity
        // argument.
        windAds.startWithOptions(myActivity, new WindAdOptions(AdManager.sigmobKeys.appId, AdManager.sigmobKeys.appKey));

        onSdkInitialized();
    }


    @Override
    protected boolean initFullscreen(Activity activity) {
        // An adName outside Sigmob_First..Sigmob_Fifth resolves to "". Such a key makes this return
        // false without building a request.
        if (TextUtils.isEmpty(resolveAdUnitId(adName, "ad_key_type_fullscreen"))) {
            return false;
        }

        fullscreenRequest = new WindRewardAdRequest(resolveAdUnitId(adName, "ad_key_type_fullscreen"), "", null);
        // The null check makes the hub registration happen once, whichever init runs first;
        // without it, each init call would register the callback again.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
            rewardedVideoAd.setWindRewardedVideoAdListener(AdListenerHub.getInstance());
            AdListenerHub.getInstance().addSigmobListener(mSingmobInterstitalVideoListener);
        }
        return true;
    }

    @Override
    protected boolean initVideo(Activity activity) {
        if (TextUtils.isEmpty(resolveAdUnitId(adName, "ad_key_type_video"))) {
            return false;
        }

        videoRequest = new WindRewardAdRequest(resolveAdUnitId(adName, "ad_key_type_video"), "", null);
        if (rewardedVideoAd == null) {
            rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
            rewardedVideoAd.setWindRewardedVideoAdListener(AdListenerHub.getInstance());
            AdListenerHub.getInstance().addSigmobListener(mSingmobInterstitalVideoListener);
        }
        return true;
    }

    @Override
    protected boolean initStartScreen(Activity activity) {
        // Checks only the keys, not the enalble_Sigmob_ad flag, and starts the SDK itself with the
        // given activity, so the splash path does not depend on passInfrastructure.
        if (TextUtils.isEmpty(AdManager.sigmobKeys.appId) ||
                TextUtils.isEmpty(AdManager.sigmobKeys.appKey)) {
            return false;
        }

        // 初始化Sigmob SDK
        WindAds windAds = WindAds.sharedAds();
        windAds.setDebugEnable(true);
        windAds.setUserGDPRConsentStatus(WindConsentStatus.ACCEPT);
        windAds.startWithOptions(activity, new WindAdOptions(AdManager.sigmobKeys.appId, AdManager.sigmobKeys.appKey));

        splashInitialized = true;

        AdLog.debug(TAG, "initStartScreen BaseProtocol.sSigmobSplashKey =  " + AdManager.sigmobKeys.appKey);

        // 准备开屏广告请求
        splashRequest = new WindSplashAdRequest(AdManager.sigmobKeys.startScreenKey, "", null);
        splashRequest.setDisableAutoHideAd(true);
        splashRequest.setFetchDelay(1);

        // 预加载开屏广告
        new WindSplashAD(activity, null, splashRequest, splashListener);

        // Readiness is recorded in startScreenReady as soon as the preload is issued, not when it
        // succeeds; the method's own return value is false on every path.
        startScreenReady = true;
        return false;
    }

    @Override
    public boolean isStartScreenReady() {
        return startScreenReady;
    }

    @Override
    public boolean isFullscreenReady() {
        try {
            // The inherited initialized flag must be true and the shared ad present before the SDK
            // is asked; isReady with the resolved fullscreen placement ID decides the rest.
            if (initialized && rewardedVideoAd != null &&
                    rewardedVideoAd.isReady(resolveAdUnitId(adName, "ad_key_type_fullscreen"))) {
                AdLog.info(TAG, adName + " 插屏可以播放");
                return true;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isAdClosed() {
        return adClosed;
    }

    @Override
    public boolean isVideoReady() {
        try {
            if (initialized && rewardedVideoAd != null &&
                    rewardedVideoAd.isReady(resolveAdUnitId(adName, "ad_key_type_video"))) {
                AdLog.info(TAG, adName + " 插屏可以播放");
                return true;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void loadFullscreen() {
        AdLog.debug(TAG, adName + " loadFullscreen start");
        // Without a prior successful initFullscreen the request is null and nothing is loaded;
        // only a debug line is logged.
        if (rewardedVideoAd != null && fullscreenRequest != null) {
            rewardedVideoAd.loadAd(fullscreenRequest);
        } else {
            AdLog.debug(TAG, adName + " windRewardedVideoAd is null");
        }
    }

    @Override
    protected void loadVideo() {
        AdLog.debug(TAG, adName + " loadVideo start 0000");
        if (rewardedVideoAd != null && videoRequest != null) {
            AdLog.debug(TAG, adName + " loadVideo start 1111");
            rewardedVideoAd.loadAd(videoRequest);
        } else {
            AdLog.debug(TAG, adName + " video windRewardedVideoAd is null");
        }
    }

    @Override
    public void showFullscreen() {
        // Nothing is shown without myActivity, a request and an SDK-ready ad. The same check runs
        // here even if isFullscreenReady was already called, and a failure is silent apart from
        // the printed exception.
        if (myActivity == null) {
            AdLog.debug(TAG, adName + " myActivity is null ");
            return;
        }
        try {
            if (rewardedVideoAd != null && fullscreenRequest != null &&
                    rewardedVideoAd.isReady(resolveAdUnitId(adName, "ad_key_type_fullscreen"))) {
                rewardedVideoAd.show(myActivity, fullscreenRequest);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showVideo() {
        if (myActivity == null) {
            AdLog.debug(TAG, adName + " myActivity is null ");
            return;
        }
        try {
            if (rewardedVideoAd != null && videoRequest != null &&
                    rewardedVideoAd.isReady(resolveAdUnitId(adName, "ad_key_type_video"))) {
                rewardedVideoAd.show(myActivity, videoRequest);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据广告键名和广告类型解析广告位 ID
     */
    final String resolveAdUnitId(String keyName, String adType) {
        // Switching on a String throws NullPointerException for a null keyName. For example,
        // ("Sigmob_Third", "ad_key_type_video") returns videoKeyThird. ("Sigmob_Third", "banner")
        // breaks out of its case, and ("Other", any type) matches no case, so both reach the
        // empty-string return.
        switch (keyName) {
            case "Sigmob_First":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    return AdManager.sigmobKeys.fullscreenKeyFirst;
                } else if ("ad_key_type_video".equals(adType)) {
                    return AdManager.sigmobKeys.videoKeyFirst;
                }
                break;
            case "Sigmob_Second":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    return AdManager.sigmobKeys.fullscreenKeySecond;
                } else if ("ad_key_type_video".equals(adType)) {
                    return AdManager.sigmobKeys.videoKeySecond;
                }
                break;
            case "Sigmob_Third":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    return AdManager.sigmobKeys.fullscreenKeyThird;
                } else if ("ad_key_type_video".equals(adType)) {
                    return AdManager.sigmobKeys.videoKeyThird;
                }
                break;
            case "Sigmob_Fourth":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    return AdManager.sigmobKeys.fullscreenKeyFourth;
                } else if ("ad_key_type_video".equals(adType)) {
                    return AdManager.sigmobKeys.videoKeyFourth;
                }
                break;
            case "Sigmob_Fifth":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    return AdManager.sigmobKeys.fullscreenKeyFifth;
                } else if ("ad_key_type_video".equals(adType)) {
                    return AdManager.sigmobKeys.videoKeyFifth;
                }
                break;
        }
        // Callers treat the empty string as no placement: the init methods return false for it.
        return "";
    }

    @Override
    protected void onRelease() {
    }

    /**
     * Banners are unsupported: initBanner and isBannerReady return false and getBannerView returns
     * null.
     */
    @Override
    protected boolean initBanner(Activity activity) {
        return false;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void destroyAd() {
    }

    @Override
    public View getBannerView() {
        return null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void hideBanner() {
    }
}
