package quaroRia.directoryClie.raiseContainmentCha.adapter;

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
import quaroRia.directoryClie.raiseContainmentCha.binaryPr;

public class MintegralAdAdapter extends BaseAdAdapter {
    private MTGInterstitialVideoHandler fullscreenHandler;
    private MTGRewardVideoHandler rewardVideoHandler;
    private MTGBannerView bannerView;
    /**
     * Listeners are created once per adapter and hold this adapter, so every handler reports to
     * the same instance.
     */
    private InterstitialVideoListener fullscreenListener = new MintegralVideoListener(this);
    private RewardVideoListener rewardListener = new MintegralRewardListener(this);
    private BannerAdListener bannerListener = new MintegralBannerListener(this);
    String TAG = MintegralAdAdapter.class.getName();

    @Override
    public String getAdKey() {
        return adKey;
    }

    public MintegralAdAdapter setAdKey(String adKey) {
        this.adKey = adKey;
        return this;
    }

    @Override
    protected boolean initFullscreen(Activity activity) {
        // Needs both the resolved unit id and placementIds[0]. Index 0 is the fullscreen
        // placement, 1 the reward video and 2 the banner, so the array must hold at least three
        // entries or these lookups throw.
        if (!TextUtils.isEmpty(resolveAdKey(adKey, "ad_key_type_fullscreen")) && !TextUtils.isEmpty(binaryPr.mintegralKeys.placementIds[0])) {
            fullscreenHandler = new MTGInterstitialVideoHandler(this.myActivity,
                    binaryPr.mintegralKeys.placementIds[0],
                    resolveAdKey(adKey, "ad_key_type_fullscreen") //插屏视频
            );
            fullscreenHandler.setInterstitialVideoListener(fullscreenListener);
            return true;
        }
        return false;
    }

    @Override
    protected boolean initRewardVideo(Activity activity) {
        // Same rule as initFullscreen, using placementIds[1] and the video id.
        if (!TextUtils.isEmpty(resolveAdKey(adKey, "ad_key_type_video")) && !TextUtils.isEmpty(binaryPr.mintegralKeys.placementIds[1])) {
            rewardVideoHandler = new MTGRewardVideoHandler(this.myActivity, binaryPr.mintegralKeys.placementIds[1], resolveAdKey(adKey, "ad_key_type_video"));
            rewardVideoHandler.setRewardVideoListener(rewardListener);
            return true;
        }
        return false;
    }

    @Override
    protected boolean initBanner(Activity activity) {
        // Same rule as initFullscreen, using placementIds[2] and the banner id. The BannerSize
        // arguments are passed to the SDK as they stand.
        if (!TextUtils.isEmpty(resolveAdKey(adKey, "ad_key_type_banner")) && !TextUtils.isEmpty(binaryPr.mintegralKeys.placementIds[2])) {
            bannerView = new MTGBannerView(myActivity);// 传入context对象
            bannerView.init(new BannerSize(3, 1294, 720), binaryPr.mintegralKeys.placementIds[2], resolveAdKey(adKey, "ad_key_type_banner"));
            bannerView.setBannerAdListener(bannerListener);  // 设置广告行为监听
            return true;
        }
        return false;
    }

    @Override
    public boolean isBannerReady() {
        AdLog.d(TAG, adKey + " isBannerShow mMtgBannerView==" + bannerView + "  isBannerLoadReady==" + isBannerLoadReady);
        return isBannerLoadReady;
    }

    @Override
    public boolean isFullscreenReady() {
        AdLog.d(TAG, "isFullscreenLoadReady:" + isFullscreenLoadReady);
        // Depends only on the load flag; showFullscreen also checks that the handler exists.
        return isFullscreenLoadReady;
    }

    @Override
    public boolean isVideoReady() {
        if (rewardVideoHandler != null) {
            AdLog.d(TAG, "isVideoLoadReady:" + isVideoLoadReady + "," + "isReady():" + rewardVideoHandler.isReady());
            // True only when init has finished, the load flag is set and the handler itself
            // reports ready.
            return hasInit && isVideoLoadReady && rewardVideoHandler.isReady();
        }
        return false;
    }

    @Override
    protected void loadFullscreen() {
        AdLog.d(TAG, adKey + " loadFullscreen start");
        if (fullscreenHandler != null) {// 加载全屏广告资源
            fullscreenHandler.load();
        } else {
            // With no handler, no load starts and no listener fires. The loading flag is cleared
            // so that a later attempt is not blocked.
            isFullscreenLoading = false;
            AdLog.d(TAG, adKey + " mMtgInterstitalVideoHandler is null");
        }
    }

    @Override
    protected void loadVideo() {
        AdLog.d(TAG, adKey + " loadVideo start");
        if (rewardVideoHandler != null) {// 加载激励视频广告资源
            rewardVideoHandler.load();
        } else {
            // Same as loadFullscreen, for the reward video handler.
            isVideoLoading = false;
            AdLog.d(TAG, adKey + " mMTGRewardVideoHandler is null");
        }
    }

    @Override
    protected void loadBanner() {
        AdLog.d(TAG, adKey + " loadBanner " + bannerView);
        if (bannerView != null) {
            bannerView.load();
        } else {
            AdLog.d(TAG, adKey + " loadBanner failed:isHasInit:" + hasInit + ",mMtgBannerView:" + bannerView + ",isBannerLoadReady:" + isBannerLoadReady);
        }
    }

    @Override
    protected void showFullscreen() {
        AdLog.d(TAG, adKey + " showMintegralFullscreen ");
        if (isFullscreenLoadReady && fullscreenHandler != null) {
            AdLog.d(TAG, adKey + " showMintegralFullscreen " + ",isReady():" + fullscreenHandler.isReady());
            fullscreenHandler.show();
        }
    }

    @Override
    protected void showVideo() {
        AdLog.d(TAG, adKey + " showMintegralVideo ");
        // Checks only the handler's own readiness, not isVideoLoadReady or hasInit.
        if (rewardVideoHandler != null && rewardVideoHandler.isReady()) {
            rewardVideoHandler.show("1");

        }
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    /**
     * Maps "Mintegral_First" through "Mintegral_Fifth" to the matching id set. Any other key or ad
     * type gives "", which makes the init methods return false. A null key throws
     * NullPointerException from the string switch.
     */
    private String resolveAdKey(String wk, String adType) {
        String key = "";
        switch (wk) {
            case "Mintegral_First":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = binaryPr.mintegralKeys.firstFullscreenId;
                } else if ("ad_key_type_video".equals(adType)) {
                    key = binaryPr.mintegralKeys.firstVideoId;
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = binaryPr.mintegralKeys.firstBannerId;
                }
                break;
            case "Mintegral_Second":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = binaryPr.mintegralKeys.secondFullscreenId;
                } else if ("ad_key_type_video".equals(adType)) {
                    key = binaryPr.mintegralKeys.secondVideoId;
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = binaryPr.mintegralKeys.secondBannerId;
                }
                break;
            case "Mintegral_Third":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = binaryPr.mintegralKeys.thirdFullscreenId;
                } else if ("ad_key_type_video".equals(adType)) {
                    key = binaryPr.mintegralKeys.thirdVideoId;
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = binaryPr.mintegralKeys.thirdBannerId;
                }
                break;
            case "Mintegral_Fourth":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = binaryPr.mintegralKeys.fourthFullscreenId;
                } else if ("ad_key_type_video".equals(adType)) {
                    key = binaryPr.mintegralKeys.fourthVideoId;
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = binaryPr.mintegralKeys.fourthBannerId;
                }
                break;
            case "Mintegral_Fifth":
                if ("ad_key_type_fullscreen".equals(adType)) {
                    key = binaryPr.mintegralKeys.fifthFullscreenId;
                } else if ("ad_key_type_video".equals(adType)) {
                    key = binaryPr.mintegralKeys.fifthVideoId;
                } else if ("ad_key_type_banner".equals(adType)) {
                    key = binaryPr.mintegralKeys.fifthBannerId;
                }
                break;
        }
        return key;
    }

    @Override
    protected void passInfrastructure() {
        // SDK init needs a non-empty appId and appKey. If either is empty, or the flag is off,
        // onSdkInitComplete is never called from here.
        if ((!TextUtils.isEmpty(binaryPr.mintegralKeys.appId)) && !TextUtils.isEmpty(binaryPr.mintegralKeys.appKey)) {
            boolean enableMintegral = binaryPr.isFlagEnabled("enalble_mintegral_ad", "enalble_mintegral_ad");
            AdLog.d(TAG, adKey + " enableMintegral : " + enableMintegral);
            // The flag is read and logged first. The method then returns once hasInit is true, so
            // repeated calls do not initialise the SDK a second time.
            if (hasInit) {
                return;
            }
            if (enableMintegral) {
                MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
                Map<String, String> configurationMap = sdk.getMTGConfigurationMap(binaryPr.mintegralKeys.appId, binaryPr.mintegralKeys.appKey);
                // Initialises with myActivity, so it must be set before this runs.
                sdk.init(configurationMap, myActivity);
                onSdkInitComplete();
            }
        }
    }

    public boolean isHasInit() {
        return hasInit;
    }

    @Override
    protected boolean canInitNative(Activity activity) {
        return false;
    }

    /**
     * Native ads are not offered: both native checks return false and loadNative does nothing.
     */
    @Override
    public boolean canShowNative() {
        return false;
    }

    @Override
    protected void loadNative() {

    }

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
