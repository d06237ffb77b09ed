/*
 * Reacts to TopOn splash callbacks for the shared TopOnAdapter. On load it calls
 * AdManager.manageInner, marks the adapter's splash as loaded, then notifies onStartScreenLoaded;
 * a no-ad error notifies onStartScreenFailed, and show notifies onStartScreenShown. Dismissal
 * closes the splash through the SplashAdManager singleton and reports an event with the ad name.
 * Every callback also logs and sends a tracking event.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdListener;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.SplashAdManager;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 *只是回调
 */
class TopOnSplashListener implements ATSplashAdListener {
    final TopOnAdapter hy;
    TopOnSplashListener(TopOnAdapter a){
        this.hy=a;
    }
    @Override
    public void onAdLoaded() {
        // 1.1  加载成功
        AdManager.manageInner();
        // splashLoaded is set before onSplashLoaded, so code reached from that call already sees
        // the splash as ready.
        hy.splashLoaded=true;
        AdLog.logDebug(hy.logTag,"A_TopOnAd_SplashAd_onAdLoaded");
        asCommunication.optionPro("A_TopOnAd_SplashAd_onAdLoaded",null);


        hy.onStartScreenLoaded(hy.adName);

    }
    /** 1.2 广告加载失败。 */
    @Override
    public void onNoAdError(AdError adError) {
        AdLog.logDebug(hy.logTag,"A_TopOnAd_SplashAd_onNoAdError:"+adError.printStackTrace());
        asCommunication.optionPro("A_TopOnAd_SplashAd_onNoAdError",null);
        // This callback leaves splashLoaded untouched; the adapter hears of the failure only
        // through onStartScreenFailed.
        hy.onStartScreenFailed(hy.adName);

    }

    /** 2.1 在观看开屏视图。 */
    @Override
    public void onAdShow(ATAdInfo atAdInfo) {

        //广告页面弹出了
        AdLog.logDebug(hy.logTag,"A_TopOnAd_SplashAd_onAdShow");
        asCommunication.optionPro("A_TopOnAd_SplashAd_onAdShow",null);

        hy.onStartScreenShown();

    }
    /** 2.2 用户点击开屏视图。 */
    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        // Clicks only log and track; no adapter hook is called.
        AdLog.logDebug(hy.logTag,"A_TopOnAd_SplashAd_onAdClick");
        asCommunication.optionPro("A_TopOnAd_SplashAd_onAdClick",null);
    }
    /**  3.1 开屏视图消失。 */
    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        AdLog.logDebug(hy.logTag,"A_TopOnAd_SplashAd_onAdDismiss");
        asCommunication.optionPro("A_TopOnAd_SplashAd_onAdDismiss",null);




        // Closing goes through SplashAdManager rather than the adapter, and the hide event is
        // reported afterwards with the ad name.
        SplashAdManager.getInstance().closeSplash();
        contAtomicSu.reportEvent("onHideStartSreenCan",hy.adName);


    }

    /** 3.2 展示倒计时。timeLeft: 开屏广告剩余时间。 */
    @Override
    public void onAdTick(long timeLeft) {
        // timeLeft is not used; one log line and one tracking event go out per tick.
        AdLog.logDebug(hy.logTag,"A_TopOnAd_SplashAd_onAdTick");
        asCommunication.optionPro("A_TopOnAd_SplashAd_onAdTick",null);
    }





}
