package quaroRia.directoryClie.raiseContainmentCha.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;

import mediation.ads.core.AdSettings;
import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;

/**
 * Adapter for the Kuaishou SDK. Only full-screen and rewarded video are wired up; the banner and
 * start-screen init both return false, and the lifecycle hooks do nothing.
 */
public class KuaishouAdAdapter extends BaseAdAdapter {

    static final String TAG = "quaroRia.directoryClie.raiseContainmentCha.hvetnbcl.dn5jby4";
    KsFullScreenVideoAd fullScreenAd;
    KsRewardVideoAd videoAd;
    private AdScene videoScene;
    private AdScene fullScreenScene;
    /**
     * Both interaction listeners are created once per adapter and attached again on every show, so
     * callbacks always reach this instance.
     */
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener = new KsFullScreenInteractionListener(this);
    private KsRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = new KsRewardListener(this);


    /**
     * Fluent setter. The key picks which config slot resolveAdKey reads, so a key outside the
     * three known slots makes both ad inits fail.
     */
    public KuaishouAdAdapter setPlacementKey(String key) {
        this.placementKey = key;
        return this;
    }

    @Override
    public String getPlacementKey() {
        return placementKey;
    }

    @Override
    public boolean isBannerAdReady() {
        return false;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public Object getAdObject() {
        return null;
    }

    /**
     * Returns before touching the SDK if there is no activity or appId is empty. afterSdkInit runs
     * only after KsAdSDK.init has been called.
     */
    @Override
    protected void initSdk() {
        String appId, appName;
        if (activity == null) {
            AdLog.e(TAG, "init kuaishou sdk failed, because activity is null");
            return;
        }
        appId = AdSettings.config.appId;
        if (TextUtils.isEmpty(appId)) {
            AdLog.e(TAG, placementKey + " appid is null, init failed");
            return;
        }
        AdLog.d(TAG, placementKey + " key is:" + AdSettings.config.toString());
        appName = ConfigStore.getAppName();
        // Passes the application context, so the SDK does not hold on to the activity.
        KsAdSDK.init(activity.getApplicationContext(), new SdkConfig.Builder()
                .appId(appId)
                .appName(appName)
                .showNotification(true)
                .debug(true)
                .build());
        afterSdkInit();
    }


    @Override
    protected boolean initFullScreenAd(Activity activity) {
        AdLog.d(TAG, placementKey + "initFullscreenAd() start");
        // An empty result means placementKey or the ad type matched no slot.
        if (TextUtils.isEmpty(resolveAdKey(placementKey, "ad_key_type_fullscreen"))) {
            AdLog.e(TAG, placementKey + " init Fullscreen failed, bacause fullscreenKey is null");
            return false;
        }
        try {
            // The placement id must parse as a long, for example "12345" becomes scene 12345. A
            // non-numeric id is caught, logged and returns false, and fullScreenScene keeps its
            // old value.
            fullScreenScene = new AdScene(Long.valueOf(resolveAdKey(placementKey, "ad_key_type_fullscreen")));
            return true;
        } catch (NumberFormatException e) {
            AdLog.e(TAG, e.toString());
            return false;
        }
    }

    @Override
    protected boolean initBannerAd(Activity activity) {
        return false;
    }

    @Override
    protected boolean initStartScreenAd(Activity activity) {
        AdLog.d(TAG, placementKey + "initStartScreenAd() start");
        return false;
    }

    @Override
    protected boolean initVideoAd(Activity activity) {
        AdLog.d(TAG, placementKey + "initVideoAd() start");
        if (TextUtils.isEmpty(resolveAdKey(placementKey, "ad_key_type_video"))) {
            AdLog.e(TAG, placementKey + " init Video failed, bacause VideoKey is null");
            return false;
        }
        try {
            // Same parse rule as the full-screen scene. On failure videoScene is left unchanged.
            videoScene = new AdScene(Long.valueOf(resolveAdKey(placementKey, "ad_key_type_video")));
            return true;
        } catch (NumberFormatException e) {
            AdLog.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Expects initFullScreenAd to have returned true first, because fullScreenScene is null until
     * then.
     */
    @Override
    protected void loadFullScreenAd() {
        KsAdSDK.getAdManager().loadFullScreenVideoAd(fullScreenScene, new KsFullScreenListener(this));
    }

    @Override
    protected void loadVideoAd() {
        // Expects initVideoAd to have returned true first, because videoScene is null until then.
        KsAdSDK.getAdManager().loadRewardVideoAd(videoScene, new KsRewardVideoListener(this));
    }


    /**
     * Ready only when an ad object has been assigned and the SDK still reports it as enabled. A
     * null ad counts as not ready.
     */
    @Override
    public boolean isFullScreenReady() {
        if (fullScreenAd != null) {
            AdLog.d(TAG, placementKey + " isFullscreenCanShow:" + fullScreenAd.isAdEnable());
            return fullScreenAd.isAdEnable();
        }
        return false;
    }

    @Override
    public boolean isVideoAdReady() {
        if (videoAd != null) {
            AdLog.d(TAG, placementKey + " isVideoCanShow:" + videoAd.isAdEnable());
            return videoAd.isAdEnable();
        }
        return false;
    }


    @Override
    protected void showFullScreenAd() {
        // Does nothing, without logging, if the ad is not ready or there is no activity. The
        // listener is attached before showing so this showing's callbacks arrive.
        if (isFullScreenReady() && activity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
            fullScreenAd.showFullScreenVideoAd(activity, null);
        }
    }

    @Override
    protected void showVideoAd() {
        if (isVideoAdReady() && activity != null) {
            videoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
            videoAd.showRewardVideoAd(activity, null);
        }
    }

    // Picks the configured placement id for the given Kuaishou slot and ad type, or "" if none matches.
    private String resolveAdKey(String key, String ad_key_type) {
        // A switch on a String throws NullPointerException when placementKey is null.
        switch (key) {
            case "KuaiShou":
                if ("ad_key_type_fullscreen".equals(ad_key_type)) {
                    return AdSettings.config.fullscreenKeyFirst;
                } else if ("ad_key_type_video".equals(ad_key_type)) {
                    return AdSettings.config.videoKeyFirst;
                }
                // An unknown ad type for a known slot falls through to the empty-string result.
                break;

            case "KuaiShou_Second":
                if ("ad_key_type_fullscreen".equals(ad_key_type)) {
                    return AdSettings.config.fullscreenKeySecond;
                } else if ("ad_key_type_video".equals(ad_key_type)) {
                    return AdSettings.config.videoKeySecond;
                }
                break;

            case "KuaiShou_Third":
                if ("ad_key_type_fullscreen".equals(ad_key_type)) {
                    return AdSettings.config.fullscreenKeyThird;
                } else if ("ad_key_type_video".equals(ad_key_type)) {
                    return AdSettings.config.videoKeyThird;
                }
                break;

            default:
                break;
        }
        return "";
    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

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
