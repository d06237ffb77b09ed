package quaroRia.directoryClie.raiseContainmentCha.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.AdConfig;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OnewaySdk;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.AdListener.OWRewardedAdListener;

/**
 * Adapter that builds only full-screen and rewarded video ads. Banner and splash creation always
 * return false.
 */
public class OneWayAdProvider extends BaseAdAdapter {
    String logTag = OneWayAdProvider.class.getName();
    private OWInterstitialAd fullscreenAd;
    private OWRewardedAd videoAd;
    private boolean oneWayEnabled = true;

    private OWInterstitialAdListener interstitialListener = new OneWayInterstitialListener(this);

    private OWRewardedAdListener videoListener = new OneWayRewardListener(this);

    OneWayAdProvider() {
        platformName = "OneWay";
    }

    /**
     * The shared instance comes from a holder class. The constructor is package-private.
     */
    public static OneWayAdProvider getInstance() {
        return OneWayAdapterHolder.instance;
    }

    @Override
    public String getPlatformName() {
        return platformName;
    }

    @Override
    protected void initSdk() {
        // Repeat calls return early once initialized is true.
        if (initialized)
            return;
        // With an empty appId the SDK is never configured and onSdkInitialized is never called.
        if (!TextUtils.isEmpty(AdConfig.onewayKeys.appId)) {
            // The remote flag is read only when an appId exists. If the flag is off, the SDK is
            // left unconfigured and nothing is logged.
            oneWayEnabled = AdConfig.isFlagEnabled("enable_oneway", "enable_oneway");
            if (oneWayEnabled) {
                OnewaySdk.configure(context, AdConfig.onewayKeys.appId);
                AdLog.debug(logTag, platformName + " enableOneWay: " + oneWayEnabled);
                OnewaySdk.setDebugMode(false);
                onSdkInitialized();
            }
        } else {
            AdLog.debug(logTag, "sOneWay_public_id is empty");
        }
    }

    @Override
    protected boolean createFullscreenAd(Activity activity) {
        // Returns whether an ad object was built. When this returns false, fullscreenAd keeps its
        // earlier value, which is null on the first call.
        if (AdConfig.isFlagEnabled("enalble_oneway_fullscreen_id",
                "enalble_oneway_fullscreen_id")) {
            fullscreenAd = new OWInterstitialAd(
                    activity, AdConfig.onewayKeys.fullscreenKeyFirst, interstitialListener);
            return true;
        }

        return false;
    }

    @Override
    protected void loadStartScreen() {
    }

    @Override
    protected boolean createVideoAd(Activity activity) {
        if (AdConfig.isFlagEnabled("enable_oneway_video_id",
                "enalble_oneway_video_id")) {
            videoAd = new OWRewardedAd(
                    activity, AdConfig.onewayKeys.videoKeyFirst, videoListener);
            return true;
        }
        return false;
    }

    @Override
    protected boolean createBannerAd(Activity activity) {
        return false;
    }

    @Override
    protected boolean createSplashAd(Activity activity) {
        return false;
    }

    @Override
    public boolean isFullscreenReady() {
        if (fullscreenAd != null) {
            AdLog.debug(logTag, "isFullscreenCanShow:" + fullscreenCanShow + ",isReady:" + fullscreenAd.isReady());
            // Both the adapter's canShow flag and the SDK's own readiness must hold.
            return fullscreenCanShow && fullscreenAd.isReady();
        }
        return false;
    }

    @Override
    public boolean isVideoReady() {
        if (videoAd != null) {
            AdLog.debug(logTag, "isVideoCanShow:" + videoCanShow + ",isReady:" + videoAd.isReady());
            return videoCanShow && videoAd.isReady();
        }
        return false;
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    protected void loadFullscreen() {
        AdLog.debug(logTag, platformName + " loadFullscreen start1");
        // With no ad object the load is skipped and the success flag is cleared. No failure notify
        // is sent.
        if (fullscreenAd != null) {
            fullscreenAd.loadAd();
        } else {
            fullscreenLoadSuccess = false;
        }
    }

    @Override
    protected void loadVideo() {
        AdLog.debug(logTag, platformName + "loadVideo start");
        if (videoAd != null) {
            videoAd.loadAd();
        } else {
            videoLoadSuccess = false;
        }
    }

    @Override
    protected void onAdLoaded() {

    }

    @Override
    protected void onShowStartScreen() {

    }

    @Override
    protected void showFullscreen() {
        try {
            // Show runs only when the ad is ready and a context exists. Exceptions are logged and
            // swallowed, so the caller gets no failure signal.
            if (isFullscreenReady() && context != null) {
                fullscreenAd.show(context);
            }
        } catch (Exception e) {
            AdLog.debug(logTag, "OneWayAd is show Failed:" + e.getMessage());
        }
    }

    @Override
    protected void showVideo() {
        try {
            if (isVideoReady() && context != null) {
                videoAd.show(context);
            }
        } catch (Exception e) {
            AdLog.debug(logTag, "OneWayAd is show Failed:" + e.getMessage());
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void hideBanner() {

    }

    @Override
    public View getBannerView() {
        return null;
    }

    @Override
    public void onSplashClosed() {
    }

    @Override
    public void onVideoClosed() {

    }
}
