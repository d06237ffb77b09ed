/*
 * Provides an AdBase adapter whose init, load, show and lifecycle methods do nothing, so only
 * reportBannerHide has an effect. A single instance lives in InstanceHolder and is returned by
 * getInstance. Because the constructor is package-private, code outside this package can obtain
 * the adapter only through getInstance.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import android.app.Activity;

import com.welrenex.AdConfig;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

/**
 * WelreNex 广告适配器
 * 各类广告均为空实现，仅上报 Banner 隐藏事件
 */
public class WelrenexAdapter extends AdBase {

    /**
     * Hides the inherited logTag field, so code that holds this object as AdBase, such as the
     * Runnable task classes, reads the inherited field rather than this one.
     */
    public final String logTag = WelrenexAdapter.class.getName();
    
    public AdConfig adConfig;
    
    WelrenexAdapter() {
        super();
        // adName is the tag that reportBannerHide sends with its event.
        adName = "WelreNex";
    }

    /**
     * Returns the same instance on every call.
     */
    public static WelrenexAdapter getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void release() {
    }

    /**
     * Every availability and ready check returns false, so callers never see an WelreNex ad as
     * loaded or showable.
     */
    @Override
    protected boolean initFullscreen(Activity activity) {
        return false;
    }

    @Override
    protected void loadFullscreen() {
    }

    @Override
    protected boolean initVideo(Activity activity) {
        return false;
    }

    @Override
    public void showFullscreen() {
    }

    @Override
    public void showVideo() {
    }

    @Override
    public void hideBanner() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    protected boolean initBanner(Activity activity) {
    	return false;
    }

    @Override
    protected void loadBanner() {
    }

    @Override
    public void reportBannerHide() {
        // 上报 Banner 广告隐藏事件
        contAtomicSu.reportEvent("onBannerAdHide", adName);
    }

    @Override
    public boolean isBannerReady() {
    	return false;
    }

    @Override
    public boolean isFullscreenReady() {
        return false;
    }
    
    @Override
    protected boolean initStartScreen(Activity activity) {
        return false;
    }

    @Override
    protected void onRelease() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean canShowNative() {
        return false;
    }

    @Override
    public Object getBannerView() {
        // Callers get null rather than a view, so any code that attaches the banner view must
        // handle null.
        return null;
    }

    @Override
    protected void passInfrastructure() {
    }

    @Override
    public void reportVideoError() {
    }

    @Override
    public void destroyAd() {
    }

    @Override
    public String getAdName() {
        // Returns the literal rather than adName, so changing adName alone leaves this result
        // unchanged.
        return "WelreNex";
    }
}
