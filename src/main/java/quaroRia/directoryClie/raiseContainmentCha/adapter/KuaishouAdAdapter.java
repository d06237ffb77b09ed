/*
 * Adapts one full-screen and rewarded video SDK to the BaseAdAdapter contract; banner and
 * start-screen slots always report not ready or fail to init. passInfrastructure starts the SDK
 * with the app id from AdManager.kuaishouKeysPlaceholder and then calls onSdkInitialized.
 * initFullscreen and initVideo turn the placement key chosen by resolveAdKey for this adName into
 * an AdScene, which loadFullscreen and loadVideo hand to the SDK with a new load listener, so each
 * load must follow a successful init. fullScreenAd and videoAd are never assigned in this class,
 * and the show methods play them only while the SDK reports them enabled and an activity is set.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;

public class KuaishouAdAdapter extends BaseAdAdapter {

    static final String TAG = "quaroRia.directoryClie.raiseContainmentCha.hvetnbcl.dn5jby4";
    /**
     * Null until set from outside this class; while null, the ready checks return false and the
     * show methods do nothing.
     */
    KsFullScreenVideoAd fullScreenAd;
    KsRewardVideoAd videoAd;
    private AdScene videoScene;
    private AdScene fullScreenScene;
    /**
     * Interaction listeners are built once per adapter and attached to each ad just before it is
     * shown, so every show reports to the same listener objects.
     */
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener = new KsFullScreenListener2(this);
    private KsRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = new KsRewardListener(this);


    /**
     * Sets adName, which selects the key slot in resolveAdKey; returns this for chaining.
     * Full-screen or video init succeeds only if it is one of the three names resolveAdKey
     * matches.
     */
    public KuaishouAdAdapter setPlacementKey(String key) {
        this.adName = key;
        return this;
    }

    @Override
    public String getAdName() {
        return adName;
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public Object getBannerView() {
        return null;
    }

    @Override
    protected void passInfrastructure() {
        String appId, appName;
        // Init needs an activity for its application context; without one the SDK stays
        // uninitialised and onSdkInitialized is not called.
        if (myActivity == null) {
            AdLog.e(TAG, "init kuaishou sdk failed, because activity is null");
            return;
        }
        appId = AdManager.kuaishouKeysPlaceholder.appId;
        // A null or empty app id also stops init before the SDK is touched.
        if (TextUtils.isEmpty(appId)) {
            AdLog.e(TAG, adName + " appid is null, init failed");
            return;
        }
        AdLog.d(TAG, adName + " key is:" + AdManager.kuaishouKeysPlaceholder.toString());
        appName = ConfigStore.getAppName();
        KsAdSDK.init(myActivity.getApplicationContext(), new SdkConfig.Builder()
                .appId(appId)
                .appName(appName)
                .showNotification(true)
                .debug(true)
                .build());
        // Reached only after KsAdSDK.init returns, so onSdkInitialized runs just on the path with
        // both an activity and an app id.
        onSdkInitialized();
    }


    @Override
    protected boolean initFullscreen(Activity activity) {
        AdLog.d(TAG, adName + "initFullscreenAd() start");
        // An empty result means adName or the ad type matched no slot.
        if (TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_fullscreen"))) {
            AdLog.e(TAG, adName + " init Fullscreen failed, bacause fullscreenKey is null");
            return false;
        }
        try {
            // The key must parse as a long: "12345" gives an AdScene for 12345L, while "abc"
            // raises NumberFormatException, which is caught and returns false, leaving
            // fullScreenScene unchanged.
            fullScreenScene = new AdScene(Long.valueOf(resolveAdKey(adName, "ad_key_type_fullscreen")));
            return true;
        } catch (NumberFormatException e) {
            AdLog.e(TAG, e.toString());
            return false;
        }
    }

    @Override
    protected boolean initBanner(Activity activity) {
        return false;
    }

    @Override
    protected boolean initStartScreen(Activity activity) {
        AdLog.d(TAG, adName + "initStartScreen() start");
        return false;
    }

    @Override
    protected boolean initVideo(Activity activity) {
        AdLog.d(TAG, adName + "initVideo() start");
        if (TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_video"))) {
            AdLog.e(TAG, adName + " init Video failed, bacause VideoKey is null");
            return false;
        }
        try {
            // Same parse as full-screen: a non-numeric key logs the exception and returns false,
            // so videoScene keeps its previous value, null on first init.
            videoScene = new AdScene(Long.valueOf(resolveAdKey(adName, "ad_key_type_video")));
            return true;
        } catch (NumberFormatException e) {
            AdLog.e(TAG, e.toString());
            return false;
        }
    }

    @Override
    protected void loadFullscreen() {
        // A new load listener is created per request; fullScreenScene must already be set by
        // initFullscreen.
        KsAdSDK.getAdManager().loadFullScreenVideoAd(fullScreenScene, new KsFullScreenListener(this));
    }

    @Override
    protected void loadVideo() {
        KsAdSDK.getAdManager().loadRewardVideoAd(videoScene, new KsRewardVideoListener(this));
    }


    @Override
    public boolean isFullscreenReady() {
        // The SDK's isAdEnable decides readiness, so an existing ad object can still count as not
        // ready.
        if (fullScreenAd != null) {
            AdLog.d(TAG, adName + " isFullscreenCanShow:" + fullScreenAd.isAdEnable());
            return fullScreenAd.isAdEnable();
        }
        return false;
    }

    @Override
    public boolean isVideoReady() {
        if (videoAd != null) {
            AdLog.d(TAG, adName + " isVideoCanShow:" + videoAd.isAdEnable());
            return videoAd.isAdEnable();
        }
        return false;
    }


    @Override
    public void showFullscreen() {
        // Attaches the shared listener right before showing so this show's callbacks reach it;
        // with no ready ad or no activity the call is skipped without a log.
        if (isFullscreenReady() && myActivity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
            fullScreenAd.showFullScreenVideoAd(myActivity, null);
        }
    }

    @Override
    public void showVideo() {
        if (isVideoReady() && myActivity != null) {
            videoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
            videoAd.showRewardVideoAd(myActivity, null);
        }
    }

    // Picks the configured placement id for the given Kuaishou slot and ad type, or "" if none matches.
    private String resolveAdKey(String key, String ad_key_type) {
        // A switch on a String throws NullPointerException when adName is null.
        switch (key) {
            // Each slot name maps the two ad types to its own key pair; any other ad type falls
            // through to break and the method returns "". Example: ("KuaiShou_Second",
            // "ad_key_type_video") returns videoKeySecond, while ("KuaiShou",
            // "ad_key_type_banner") returns "".
            case "KuaiShou":
                if ("ad_key_type_fullscreen".equals(ad_key_type)) {
                    return AdManager.kuaishouKeysPlaceholder.fullscreenKeyFirst;
                } else if ("ad_key_type_video".equals(ad_key_type)) {
                    return AdManager.kuaishouKeysPlaceholder.videoKeyFirst;
                }
                break;

            case "KuaiShou_Second":
                if ("ad_key_type_fullscreen".equals(ad_key_type)) {
                    return AdManager.kuaishouKeysPlaceholder.fullscreenKeySecond;
                } else if ("ad_key_type_video".equals(ad_key_type)) {
                    return AdManager.kuaishouKeysPlaceholder.videoKeySecond;
                }
                break;

            case "KuaiShou_Third":
                if ("ad_key_type_fullscreen".equals(ad_key_type)) {
                    return AdManager.kuaishouKeysPlaceholder.fullscreenKeyThird;
                } else if ("ad_key_type_video".equals(ad_key_type)) {
                    return AdManager.kuaishouKeysPlaceholder.videoKeyThird;
                }
                break;

            default:
                break;
        }
        // Also the result for unknown slot names, which initFullscreen and initVideo treat as not
        // configured.
        return "";
    }

    /**
     * The lifecycle, reward and ad-event hooks from here on are left empty, so this adapter does
     * no work on pause, resume, destroy, reward, start, close or dismiss.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRewardReceived() {

    }

    @Override
    public void destroyAd() {

    }


    @Override
    protected void onAdStarted() {

    }

    @Override
    protected void onAdClosed() {

    }

    @Override
    protected void onAdDismiss() {

    }
}
