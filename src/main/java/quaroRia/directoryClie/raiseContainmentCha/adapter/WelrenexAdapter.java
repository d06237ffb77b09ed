package quaroRia.directoryClie.raiseContainmentCha.adapter;

import android.app.Activity;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.config.AdConfig;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

/**
 * WelreNex 广告适配器
 * 各类广告均为空实现，仅上报 Banner 隐藏事件
 */
public class WelrenexAdapter extends AdBase {

    /**
     * The fully qualified class name serves as the log tag.
     */
    public final String logTag = WelrenexAdapter.class.getName();
    
    public AdConfig adConfig;
    
    /**
     * Package-private, so instances come only through getInstance.
     */
    WelrenexAdapter() {
        super();
        // adTag is the tag that reportBannerHide sends with its event.
        adTag = "WelreNex";
    }

    /**
     * Returns the single instance from InstanceHolder. Class initialization creates it lazily, on
     * first access, and thread-safely.
     */
    public static WelrenexAdapter getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void release() {
    }

    /**
     * Every availability and ready check returns false, so callers never see an WelreNex ad as
     * loaded or showable.
     */
    @Override
    protected boolean isFullscreenAvailable(Activity activity) {
        return false;
    }

    @Override
    protected void startFullscreenLoad() {
    }

    @Override
    protected boolean isVideoAvailable(Activity activity) {
        return false;
    }

    @Override
    protected void showFullscreen() {
    }

    @Override
    protected void showVideo() {
    }

    @Override
    protected void hideBanner() {
    }

    @Override
    public void destroy() {
    }

    @Override
    protected boolean isBannerAvailable(Activity activity) {
    	return false;
    }

    @Override
    protected void loadBanner() {
    }

    /**
     * This is the only override here that does anything.
     */
    @Override
    public void reportBannerHide() {
        // 上报 Banner 广告隐藏事件
        contAtomicSu.reportEventWithTag("onBannerAdHide", adTag);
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
    protected boolean isSplashAvailable(Activity activity) {
        return false;
    }

    @Override
    protected void cleanup() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean isNativeReady() {
        return false;
    }

    @Override
    public Object getExtraInfo() {
        return null;
    }

    @Override
    protected void passInfrastructure() {
    }

    @Override
    public void reportVideoError() {
    }

    @Override
    protected void clearState() {
    }

    @Override
    public String getPlatformName() {
        return "WelreNex";
    }
}
