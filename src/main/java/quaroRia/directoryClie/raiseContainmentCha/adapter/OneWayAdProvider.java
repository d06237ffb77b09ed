/*
 * Adapts an ad SDK to BaseAdAdapter for interstitial fullscreen and rewarded video only; banner
 * and start-screen init return false and their hooks do nothing. passInfrastructure configures the
 * SDK once, when AdManager.onewayKeys.appId is non-empty and the enable_oneway flag is on, then
 * calls onSdkInitialized. initFullscreen and initVideo create the SDK ad objects, bound to this
 * class's listeners, only when their flags are on, and the load methods call loadAd on whichever
 * objects exist. Readiness needs both the base-class flag and the SDK object's isReady, and the
 * show methods check readiness and myActivity before showing.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import quaroRia.directoryClie.util.log.AdLog;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OnewaySdk;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.AdListener.OWRewardedAdListener;

public class OneWayAdProvider extends BaseAdAdapter {
    String logTag = OneWayAdProvider.class.getName();
    private OWInterstitialAd fullscreenAd;
    private OWRewardedAd videoAd;
    /**
     * Starts true and is replaced only when passInfrastructure sees a non-empty appId.
     */
    private boolean oneWayEnabled = true;

    /**
     * Both listeners are built at field initialization with this, so they exist before
     * initFullscreen and initVideo pass them to the SDK.
     */
    private OWInterstitialAdListener interstitialListener = new OneWayInterstitialListener(this);

    private OWRewardedAdListener videoListener = new OneWayRewardListener(this);

    OneWayAdProvider() {
        // Set in the constructor because the listeners and every log line read adName.
        adName = "OneWay";
    }

    public static OneWayAdProvider getInstance() {
        return OneWayAdapterHolder.instance;
    }

    @Override
    public String getAdName() {
        return adName;
    }

    @Override
    protected void passInfrastructure() {
        // Returns at once when initialized is already set, so repeated calls do not reconfigure
        // the SDK.
        if (initialized)
            return;
        if (!TextUtils.isEmpty(AdManager.onewayKeys.appId)) {
            oneWayEnabled = AdManager.isFlagEnabled("enable_oneway", "enable_oneway");
            if (oneWayEnabled) {
                // myActivity is passed as-is, so it should be assigned before this runs.
                OnewaySdk.configure(myActivity, AdManager.onewayKeys.appId);
                AdLog.debug(logTag, adName + " enableOneWay: " + oneWayEnabled);
                OnewaySdk.setDebugMode(false);
                // Reached only with a non-empty appId and the flag on; otherwise nothing is
                // configured and onSdkInitialized is not called.
                onSdkInitialized();
            }
        } else {
            AdLog.debug(logTag, "sOneWay_public_id is empty");
        }
    }

    @Override
    protected boolean initFullscreen(Activity activity) {
        // On false, fullscreenAd stays null, so isFullscreenReady returns false and loadFullscreen
        // only clears fullscreenReady.
        if (AdManager.isFlagEnabled("enalble_oneway_fullscreen_id",
                "enalble_oneway_fullscreen_id")) {
            fullscreenAd = new OWInterstitialAd(
                    activity, AdManager.onewayKeys.fullscreenKeyFirst, interstitialListener);
            return true;
        }

        return false;
    }

    @Override
    protected void loadStartScreen() {
    }

    @Override
    protected boolean initVideo(Activity activity) {
        // On false, videoAd stays null, with the same effect on video readiness and loading as for
        // fullscreen.
        if (AdManager.isFlagEnabled("enable_oneway_video_id",
                "enalble_oneway_video_id")) {
            videoAd = new OWRewardedAd(
                    activity, AdManager.onewayKeys.videoKeyFirst, videoListener);
            return true;
        }
        return false;
    }

    @Override
    protected boolean initBanner(Activity activity) {
        return false;
    }

    @Override
    protected boolean initStartScreen(Activity activity) {
        return false;
    }

    @Override
    public boolean isFullscreenReady() {
        if (fullscreenAd != null) {
            AdLog.debug(logTag, "isFullscreenCanShow:" + fullscreenReady + ",isReady:" + fullscreenAd.isReady());
            // Both must hold: for example fullscreenReady true while the SDK object reports not
            // ready gives false.
            return fullscreenReady && fullscreenAd.isReady();
        }
        return false;
    }

    @Override
    public boolean isVideoReady() {
        if (videoAd != null) {
            AdLog.debug(logTag, "isVideoCanShow:" + videoReady + ",isReady:" + videoAd.isReady());
            return videoReady && videoAd.isReady();
        }
        return false;
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    protected void loadFullscreen() {
        AdLog.debug(logTag, adName + " loadFullscreen start1");
        if (fullscreenAd != null) {
            // loadAd only starts the request; its outcome arrives through interstitialListener.
            fullscreenAd.loadAd();
        } else {
            // With no ad object, the readiness flag is cleared so the ad cannot be treated as
            // showable.
            fullscreenReady = false;
        }
    }

    @Override
    protected void loadVideo() {
        AdLog.debug(logTag, adName + "loadVideo start");
        if (videoAd != null) {
            videoAd.loadAd();
        } else {
            videoReady = false;
        }
    }

    @Override
    protected void onAdLoaded() {

    }

    @Override
    protected void showStartScreen() {

    }

    @Override
    public void showFullscreen() {
        try {
            // Show runs only when the ad is ready and a myActivity exists. Exceptions are logged and
            // swallowed, so the caller gets no failure signal.
            if (isFullscreenReady() && myActivity != null) {
                fullscreenAd.show(myActivity);
            }
        } catch (Exception e) {
            AdLog.debug(logTag, "OneWayAd is show Failed:" + e.getMessage());
        }
    }

    @Override
    public void showVideo() {
        try {
            // isVideoReady returns false while videoAd is null, so show is never reached on a null
            // object; exceptions are swallowed as in showFullscreen.
            if (isVideoReady() && myActivity != null) {
                videoAd.show(myActivity);
            }
        } catch (Exception e) {
            AdLog.debug(logTag, "OneWayAd is show Failed:" + e.getMessage());
        }
    }

    /**
     * This and the overrides below are empty, and getBannerView returns null, consistent with
     * initBanner returning false.
     */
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
