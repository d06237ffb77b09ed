package quaroRia.directoryClie.raiseContainmentCha.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;
import quaroRia.directoryClie.raiseContainmentCha.SplashAdManager;
import quaroRia.directoryClie.raiseContainmentCha.WeightedAd;
import quaroRia.directoryClie.raiseContainmentCha.lifecycle.ActivityLifecycleTracker;
import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

/**
 * One ad network placement under the manager. The manager calls the public methods; an adapter
 * fills the hooks (SDK init, init/load/show of each ad type, readiness, banner view); its SDK
 * listeners report back through the callbacks, which keep the load state, post the next load
 * and tell the game (C++ events onBannerAdShow/onBannerAdHide, onVideoAdReward, onVideoAdClose,
 * onFullscreenAdClose, each with the adapter's name).
 */
public class AdBase {
    String logTag = getClass().getName();
    /**
     * The adapter's one name, the key it is registered and weighted under.
     */
    String adName = "";
    Activity myActivity;
    boolean enabled;
    boolean initialized;
    boolean hasFullscreen, hasVideo, hasBanner;
    boolean fullscreenReady, videoReady, bannerReady;
    boolean fullscreenLoading, videoLoading, bannerLoading;
    boolean startScreenReady, startScreenEnabled, splashLoaded;
    boolean bannerVisible;
    boolean videoRewarded;
    long requestTime, fullscreenRequestTime, videoRequestTime, bannerRequestTime;
    int loadFailCount, maxLoadFailCount = 3;

    public String getAdName() {
        return adName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * True when the game gave this adapter a weight above zero.
     */
    public boolean isWeightHas() {
        for (WeightedAd ad : AdManager.adListFour) {
            if (ad.getAdName().equals(getAdName())) {
                return ad.getWeight() > 0;
            }
        }
        return false;
    }

    // ---- activity lifecycle
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    protected void onActivityResult() {
    }

    public void onBackPressed() {
    }

    // ---- manager entry points
    public void bindActivity(Activity activity) {
        myActivity = activity;
    }

    /**
     * Inits the SDK, then each ad type this placement has.
     */
    public void prepareAd(Activity activity) {
        bindActivity(activity);
        if (!initialized) {
            passInfrastructure();
        }
        fullscreenReady = videoReady = false; // the init may build new ad objects, to be loaded anew
        hasFullscreen = initFullscreen(activity);
        hasVideo = initVideo(activity);
        hasBanner = initBanner(activity);
        if (canInitNative(activity)) {
            loadNative();
        }
    }

    public void initWithActivity(Activity activity) {
        prepareAd(activity);
    }

    /**
     * Posts a load of each prepared ad type that is neither ready nor loading.
     */
    public void requestAd(Activity activity) {
        bindActivity(activity);
        if (hasFullscreen) requestFullscreen();
        if (hasVideo) requestVideo();
        if (hasBanner) requestBanner();
    }

    public void loadAds() {
        requestAd(myActivity);
    }

    /**
     * The periodic refresh; the networks' adapters ask again for what is not loaded.
     */
    public void refresh() {
    }

    public void release() {
        onRelease();
        destroyAd();
        fullscreenReady = videoReady = bannerReady = false;
        fullscreenLoading = videoLoading = bannerLoading = false;
    }

    void requestFullscreen() {
        if (fullscreenReady || fullscreenLoading) return;
        fullscreenLoading = true;
        AdManager.runOnUiThread(new LoadFullscreenTask(this));
    }

    void requestVideo() {
        if (videoReady || videoLoading) return;
        videoLoading = true;
        AdManager.runOnUiThread(new LoadVideoTask(this));
    }

    void requestBanner() {
    }

    void onFullscreenLoadStart(String name) {
        requestTime = fullscreenRequestTime = System.currentTimeMillis();
    }

    void onVideoLoadStart(String name) {
        requestTime = videoRequestTime = System.currentTimeMillis();
    }

    void onBannerLoadStart(String name) {
        requestTime = bannerRequestTime = System.currentTimeMillis();
    }

    void onStartScreenLoadStart(String name) {
        requestTime = System.currentTimeMillis();
    }

    // ---- splash
    public void initAd(Activity activity) {
        bindActivity(activity);
        if (!initialized) {
            passInfrastructure();
        }
        startScreenEnabled = initStartScreen(activity);
    }

    public void loadAd() {
    }

    public boolean isSplashLoaded() {
        return isStartScreenReady();
    }

    public void showSplash() {
    }

    public boolean isStartScreenReady() {
        return startScreenReady;
    }

    public boolean hasStartScreen() {
        return startScreenEnabled;
    }

    void closeStartScreen(Activity activity) {
        SplashAdManager.getInstance().closeSplash();
    }

    void onStartScreenDone() {
        startScreenReady = false;
        onSplashClosed();
    }

    /**
     * The splash activity's container: the RelativeLayout its content view is or holds.
     */
    RelativeLayout findSplashContainer(Activity activity) {
        if (activity == null) return null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View child = content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
        return child instanceof RelativeLayout ? (RelativeLayout) child : null;
    }

    // ---- banner
    public void addBannerView(RelativeLayout layout, RelativeLayout.LayoutParams params) {
        View view = bannerView();
        if (view != null) {
            layout.addView(view, params);
        }
    }

    /**
     * A banner added to the layout stays hidden until the manager attaches it.
     */
    public void onBannerAdded() {
        View view = bannerView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void setBannerSetPosition(RelativeLayout layout, RelativeLayout.LayoutParams params) {
        View view = bannerView();
        if (view != null && view.getParent() == layout) {
            view.setLayoutParams(params);
        }
    }

    public boolean isBannerReady() {
        return bannerReady;
    }

    public void attachBannerView() {
        showBanner();
    }

    public void showBanner() {
        View view = bannerView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            onBannerShown();
        }
    }

    public void hideBanner() {
        View view = bannerView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (bannerVisible) {
            bannerVisible = false;
            reportBannerHide();
        }
    }

    public void reportBannerHide() {
        contAtomicSu.reportEvent("onBannerAdHide", getAdName());
    }

    /**
     * Drops the loaded banner and posts a new load.
     */
    public void reloadBanner() {
        bannerReady = false;
        bannerLoading = false;
        AdManager.runOnUiThread(new LoadBannerTask(this));
    }

    /**
     * A banner past its load retries is built and loaded anew.
     */
    public void resetBanner() {
        hasBanner = initBanner(myActivity);
        if (hasBanner) reloadBanner();
    }

    public int getRetryCount() {
        return loadFailCount;
    }

    public int getMaxRetryCount() {
        return maxLoadFailCount;
    }

    public void setRetryCount(int count) {
        loadFailCount = count;
    }

    public Object getBannerView() {
        return null;
    }

    private View bannerView() {
        Object view = getBannerView();
        return view instanceof View ? (View) view : null;
    }

    // ---- show
    public boolean isFullscreenReady() {
        return fullscreenReady;
    }

    public boolean isVideoReady() {
        return videoReady;
    }

    public void showFullscreen() {
    }

    public void showVideo() {
    }

    /**
     * The debug tracker finished this adapter's ad activity: the video counts as closed, and as
     * watched when it was closed automatically.
     */
    public void onAdActivityClosed(boolean autoClose) {
        if (autoClose) {
            onVideoCompleted();
        }
        notifyVideoClosed();
    }

    // ---- hooks of the networks
    protected void passInfrastructure() {
    }

    protected boolean initFullscreen(Activity activity) {
        return false;
    }

    protected boolean initVideo(Activity activity) {
        return false;
    }

    protected boolean initBanner(Activity activity) {
        return false;
    }

    protected boolean initStartScreen(Activity activity) {
        return false;
    }

    protected boolean canInitNative(Activity activity) {
        return false;
    }

    public boolean canShowNative() {
        return false;
    }

    protected void loadNative() {
    }

    protected void loadFullscreen() {
    }

    protected void loadVideo() {
    }

    protected void loadBanner() {
    }

    protected void loadStartScreen() {
    }

    protected void showStartScreen() {
    }

    protected void onRelease() {
    }

    public void destroyAd() {
    }

    public void resetFlags() {
    }

    public boolean isAdClosed() {
        return false;
    }

    public void reportVideoError() {
    }

    protected void onAdLoaded() {
    }

    protected void onAdStarted() {
    }

    protected void onAdClosed() {
    }

    protected void onAdDismiss() {
    }

    public void onRewardReceived() {
    }

    public void onSplashClosed() {
    }

    // ---- callbacks from the networks' listeners
    void onSdkInitialized() {
        initialized = true;
    }

    void onFullscreenLoaded(String name) {
        fullscreenLoading = false;
        fullscreenReady = true;
        onAdLoaded();
    }

    void onFullscreenLoadFailed(String name, int code) {
        fullscreenLoading = false;
        fullscreenReady = false;
        AdLog.info(logTag, name + " fullscreen load failed: " + code);
    }

    void onVideoReady(String name) {
        videoLoading = false;
        videoReady = true;
        onAdLoaded();
    }

    void onVideoLoadFailed(String name, int code) {
        videoLoading = false;
        videoReady = false;
        AdLog.info(logTag, name + " video load failed: " + code);
    }

    void onFullscreenShown() {
        onAdStarted();
        ActivityLifecycleTracker.getInstance().scheduleClose();
    }

    void onFullscreenClicked() {
    }

    void onFullscreenVideoEnd() {
    }

    void onFullscreenPlayError() {
        fullscreenReady = false;
    }

    void onFullscreenClosed() {
        notifyFullscreenClosed();
    }

    void notifyFullscreenClosed() {
        fullscreenReady = false;
        onAdClosed();
        contAtomicSu.reportEvent("onFullscreenAdClose", getAdName());
    }

    /**
     * After a fullscreen ad's close: the next one is loaded.
     */
    void onFullscreenDismissed() {
        fullscreenReady = false;
        onAdDismiss();
        requestFullscreen();
    }

    void onCloseVideo(boolean isFullscreen) {
        if (isFullscreen) {
            onFullscreenClosed();
        } else {
            onVideoClosed();
        }
    }

    void onVideoShown() {
        videoRewarded = false;
        onAdStarted();
        ActivityLifecycleTracker.getInstance().scheduleClose();
    }

    void onVideoClicked() {
    }

    /**
     * The game is rewarded once a shown video, also when the network tells of the end twice.
     */
    void onVideoCompleted() {
        if (videoRewarded) return;
        videoRewarded = true;
        onRewardReceived();
        contAtomicSu.reportEvent("onVideoAdReward", getAdName());
    }

    void onVideoClosed() {
        notifyVideoClosed();
    }

    /**
     * The video is gone: the game hears of it and the next one is loaded.
     */
    void notifyVideoClosed() {
        videoReady = false;
        onAdClosed();
        contAtomicSu.reportEvent("onVideoAdClose", getAdName());
        requestVideo();
    }

    void onVideoPlayFailed(boolean showing) {
        videoReady = false;
        reportVideoError();
    }

    void onBannerLoaded(String name) {
        bannerLoading = false;
        bannerReady = true;
        onAdLoaded();
    }

    void onBannerLoadFailed(String name, int code) {
        bannerLoading = false;
        bannerReady = false;
        AdLog.info(logTag, name + " banner load failed: " + code);
    }

    void onBannerShown() {
        bannerVisible = true;
    }

    void onStartScreenLoaded(String name) {
        splashLoaded = true;
        onAdLoaded();
    }

    void onStartScreenFailed(String name) {
        splashLoaded = false;
    }

    void onStartScreenShown() {
    }
}
