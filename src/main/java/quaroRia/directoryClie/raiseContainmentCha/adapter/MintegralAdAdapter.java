/*
 * Adapts another SDK's interstitial-video handler, reward-video handler and banner view to
 * BaseAdAdapter's hooks. passInfrastructure initialises the SDK once from
 * AdManager.mintegralKeys.appId and appKey when a remote flag is on, then calls onSdkInitialized.
 * Each init method builds its object only when resolveAdKey gives a non-empty id for adName and
 * the matching otherKeys entry is non-empty: index 0 for fullscreen, 1 for video and 2 for banner.
 * Load methods fetch and show methods display. Readiness rests on the ready flags, and video also
 * needs initialized and the handler's isReady. Lifecycle and native hooks do nothing.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import java.util.Map;

import quaroRia.directoryClie.util.log.AdLog;

public class MintegralAdAdapter extends BaseAdAdapter {
    /**
     * These three stay null until their init method succeeds. Load, show and video-ready check for
     * null, but getBannerView returns the field as it is.
     */
    private MTGInterstitialVideoHandler fullscreenHandler;
    private MTGRewardVideoHandler rewardVideoHandler;
    private MTGBannerView bannerView;
    /**
     * Built once per adapter with this adapter and attached to the SDK objects in the init
     * methods, so callbacks come back to this instance.
     */
    private InterstitialVideoListener fullscreenListener = new MintegralVideoListener(this);
    private RewardVideoListener rewardListener = new MintegralRewardListener(this);
    private BannerAdListener bannerListener = new MintegralBannerListener(this);
    String TAG = MintegralAdAdapter.class.getName();

    @Override
    public String getAdName() {
        return adName;
    }

    /**
     * The value selects the id set in resolveAdKey, "Mintegral_First" through "Mintegral_Fifth".
     * It must be set, and non-null, before the init methods run, because resolveAdKey switches on
     * it.
     */
    public MintegralAdAdapter setAdKey(String adName) {
        this.adName = adName;
        return this;
    }

    @Override
    protected boolean initFullscreen(Activity activity) {
        // Both ids must be present. For example, a non-empty fullscreenKeyFirst with an empty
        // otherKeys[0] returns false and leaves the handler null. otherKeys needs at least three
        // entries, or indexing throws ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_fullscreen")) && !TextUtils.isEmpty(AdManager.mintegralKeys.otherKeys[0])) {
            // Built with myActivity, not the activity argument, so myActivity must be set first.
            fullscreenHandler = new MTGInterstitialVideoHandler(this.myActivity,
                    AdManager.mintegralKeys.otherKeys[0],
                    resolveAdKey(adName, "ad_key_type_fullscreen") //插屏视频
            );
            fullscreenHandler.setInterstitialVideoListener(fullscreenListener);
            return true;
        }
        return false;
    }

    @Override
    protected boolean initVideo(Activity activity) {
        if (!TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_video")) && !TextUtils.isEmpty(AdManager.mintegralKeys.otherKeys[1])) {
            // Same rule as fullscreen, but it pairs otherKeys[1] with the video id.
            rewardVideoHandler = new MTGRewardVideoHandler(this.myActivity, AdManager.mintegralKeys.otherKeys[1], resolveAdKey(adName, "ad_key_type_video"));
            rewardVideoHandler.setRewardVideoListener(rewardListener);
            return true;
        }
        return false;
    }

    @Override
    protected boolean initBanner(Activity activity) {
        if (!TextUtils.isEmpty(resolveAdKey(adName, "ad_key_type_banner")) && !TextUtils.isEmpty(AdManager.mintegralKeys.otherKeys[2])) {
            // The view is created with myActivity, then initialised with a size, otherKeys[2] and
            // the banner id, and only then given its listener.
            bannerView = new MTGBannerView(myActivity);// 传入context对象
            bannerView.init(new BannerSize(3, 1294, 720), AdManager.mintegralKeys.otherKeys[2], resolveAdKey(adName, "ad_key_type_banner"));
            bannerView.setBannerAdListener(bannerListener);  // 设置广告行为监听
            return true;
        }
        return false;
    }

    @Override
    public boolean isBannerReady() {
        AdLog.d(TAG, adName + " isBannerShow mMtgBannerView==" + bannerView + "  bannerReady==" + bannerReady);
        return bannerReady;
    }

    /**
     * Only the flag is read; showFullscreen separately requires the handler.
     */
    @Override
    public boolean isFullscreenReady() {
        AdLog.d(TAG, "fullscreenReady:" + fullscreenReady);
        return fullscreenReady;
    }

    /**
     * True only after SDK init, with the flag set and the handler reporting isReady. With no
     * handler the result is false.
     */
    @Override
    public boolean isVideoReady() {
        if (rewardVideoHandler != null) {
            AdLog.d(TAG, "videoReady:" + videoReady + "," + "isReady():" + rewardVideoHandler.isReady());
            return initialized && videoReady && rewardVideoHandler.isReady();
        }
        return false;
    }

    @Override
    protected void loadFullscreen() {
        AdLog.d(TAG, adName + " loadFullscreen start");
        if (fullscreenHandler != null) {// 加载全屏广告资源
            fullscreenHandler.load();
        } else {
            // No load was started, so the loading flag is cleared here.
            fullscreenLoading = false;
            AdLog.d(TAG, adName + " mMtgInterstitalVideoHandler is null");
        }
    }

    @Override
    protected void loadVideo() {
        AdLog.d(TAG, adName + " loadVideo start");
        if (rewardVideoHandler != null) {// 加载激励视频广告资源
            rewardVideoHandler.load();
        } else {
            // Same as for fullscreen: with no handler, videoLoading is cleared because nothing was
            // requested.
            videoLoading = false;
            AdLog.d(TAG, adName + " mMTGRewardVideoHandler is null");
        }
    }

    @Override
    protected void loadBanner() {
        AdLog.d(TAG, adName + " loadBanner " + bannerView);
        if (bannerView != null) {
            bannerView.load();
        } else {
            // Only logs; no banner flag is changed.
            AdLog.d(TAG, adName + " loadBanner failed:isHasInit:" + initialized + ",mMtgBannerView:" + bannerView + ",bannerReady:" + bannerReady);
        }
    }

    @Override
    public void showFullscreen() {
        AdLog.d(TAG, adName + " showMintegralFullscreen ");
        // The handler's isReady is logged but not tested; the flag and a non-null handler are
        // enough to call show.
        if (fullscreenReady && fullscreenHandler != null) {
            AdLog.d(TAG, adName + " showMintegralFullscreen " + ",isReady():" + fullscreenHandler.isReady());
            fullscreenHandler.show();
        }
    }

    @Override
    public void showVideo() {
        AdLog.d(TAG, adName + " showMintegralVideo ");
        // Checks only the handler's own readiness, not videoReady or initialized.
        if (rewardVideoHandler != null && rewardVideoHandler.isReady()) {
            rewardVideoHandler.show("1");

        }
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    /**
     * Maps a key-set name and a type constant to an id. For example, ("Mintegral_Fourth",
     * "ad_key_type_banner") gives bannerKeyFourth. An unknown name or type leaves "".
     */
    private String resolveAdKey(String wk, String adType) {
        String key = "";
        switch (wk) {
            case "Mintegral_First":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = AdManager.mintegralKeys.fullscreenKeyFirst;
                } else if ("ad_key_type_video".equals(adType)) {
                    key = AdManager.mintegralKeys.videoKeyFirst;
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = AdManager.mintegralKeys.bannerKeyFirst;
                }
                break;
            case "Mintegral_Second":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = AdManager.mintegralKeys.fullscreenKeySecond;
                } else if ("ad_key_type_video".equals(adType)) {
                    key = AdManager.mintegralKeys.videoKeySecond;
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = AdManager.mintegralKeys.bannerKeySecond;
                }
                break;
            case "Mintegral_Third":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = AdManager.mintegralKeys.fullscreenKeyThird;
                } else if ("ad_key_type_video".equals(adType)) {
                    key = AdManager.mintegralKeys.videoKeyThird;
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = AdManager.mintegralKeys.bannerKeyThird;
                }
                break;
            case "Mintegral_Fourth":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = AdManager.mintegralKeys.fullscreenKeyFourth;
                } else if ("ad_key_type_video".equals(adType)) {
                    key = AdManager.mintegralKeys.videoKeyFourth;
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = AdManager.mintegralKeys.bannerKeyFourth;
                }
                break;
            case "Mintegral_Fifth":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = AdManager.mintegralKeys.fullscreenKeyFifth;
                } else if ("ad_key_type_video".equals(adType)) {
                    key = AdManager.mintegralKeys.videoKeyFifth;
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = AdManager.mintegralKeys.bannerKeyFifth;
                }
                break;
        }
        return key;
    }

    @Override
    protected void passInfrastructure() {
        // Without both appId and appKey, the method returns without logging or initialising.
        if ((!TextUtils.isEmpty(AdManager.mintegralKeys.appId)) && !TextUtils.isEmpty(AdManager.mintegralKeys.appKey)) {
            boolean enableMintegral = AdManager.isFlagEnabled("enalble_mintegral_ad", "enalble_mintegral_ad");
            AdLog.d(TAG, adName + " enableMintegral : " + enableMintegral);
            // The flag is read and logged first. The method then returns once initialized is true, so
            // repeated calls do not initialise the SDK a second time.
            if (initialized) {
                return;
            }
            if (enableMintegral) {
                // A configuration map is built from appId and appKey and passed with myActivity to
                // init. onSdkInitialized follows as soon as init returns.
                MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
                Map<String, String> configurationMap = sdk.getMTGConfigurationMap(AdManager.mintegralKeys.appId, AdManager.mintegralKeys.appKey);
                sdk.init(configurationMap, myActivity);
                onSdkInitialized();
            }
        }
    }

    /**
     * Public read of the initialized state, which is not declared in this class.
     */
    public boolean isHasInit() {
        return initialized;
    }

    /**
     * Native ads are switched off in both hooks, and loadNative is empty.
     */
    @Override
    protected boolean canInitNative(Activity activity) {
        return false;
    }

    @Override
    public boolean canShowNative() {
        return false;
    }

    @Override
    protected void loadNative() {

    }

    /**
     * These lifecycle hooks and onRelease have empty bodies.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    protected void onRelease() {

    }
}
