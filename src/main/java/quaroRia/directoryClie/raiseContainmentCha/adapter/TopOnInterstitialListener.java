package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 * Maps TopOn interstitial callbacks onto the adapter's fullscreen hooks.
 */
class TopOnInterstitialListener implements ATInterstitialListener {
    final TopOnAdapter hy;
    TopOnInterstitialListener(TopOnAdapter a){
        this.hy=a;
    }
    @Override
    public void onInterstitialAdLoaded() {

        hy.onFullscreenLoaded(hy.adSlot);
        AdLog.logInfo(hy.tag,hy.adSlot +" fullscreen onVideoLoadSuccess:"+ Thread.currentThread());

        asCommunication.trackEvent("A_TopOnAd_FullScreenAd_OnAdReceived","_requestTime_"+hy.fullscreenRequestTime);



    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // getCode() is parsed as an int; a non-numeric code throws NumberFormatException before
        // the failure is tracked or logged.
        hy.onFullscreenLoadFailed(hy.adSlot,Integer.parseInt(adError.getCode()));

        asCommunication.trackEvent("A_TopOnAd_FullScreenAd_onError",adError.getDesc()+"_requestTime_"+hy.fullscreenRequestTime);
        AdLog.logInfo(hy.tag,hy.adSlot +" fullscreen onVideoLoadFail errorMsg:"+adError.getDesc()+"Platform error:"+adError.getPlatformCode()+","+adError.getPlatformMSG());


    }


    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        AdLog.logInfo(hy.tag,hy.adSlot +" fullscreen onVideoAdClicked");
        asCommunication.trackEvent("A_TopOnAd_FullScreenAd_onAdClicked",null);
        hy.onAdClicked();
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        // atAdInfo is dereferenced for its text, so a null info throws before onFullscreenShown.
        AdLog.logInfo(hy.tag, hy.adSlot + " onFullscreenAdStart:" + atAdInfo.printInfo());
        asCommunication.trackEvent("A_TopOnAd_FullScreenAd_onInterstitialAdShow", null);
        hy.onFullscreenShown();

    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {

        AdLog.logInfo(hy.tag,hy.adSlot +" fullscreen onAdClose rewardinfo :atAdInfo："+atAdInfo.printInfo());
        asCommunication.trackEvent("A_TopOnAd_FullScreenAd_onClosed",null);

        // Every close calls both hooks, always closed before dismissed.
        hy.onFullscreenClosed();
        hy.onFullscreenDismissed();
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        AdLog.logInfo(hy.tag,hy.adSlot +" fullscreen onInterstitialAdVideoStart ");
        asCommunication.trackEvent("A_TopOnAd_FullScreenAd_onInterstitialAdVideoStart",null);

    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        AdLog.logInfo(hy.tag,hy.adSlot +" fullscreen onInterstitialAdVideoEnd ");
        asCommunication.trackEvent("A_TopOnAd_FullScreenAd_onInterstitialAdVideoEnd",null);
        // Only video end reaches the adapter; video start just logs and tracks.
        hy.onFullscreenVideoEnd();
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        AdLog.logInfo(hy.tag,hy.adSlot +" fullscreen onInterstitialAdVideoError="+adError.getDesc()+"Platform error:"+adError.getPlatformCode()+","+adError.getPlatformMSG());
        asCommunication.trackEvent("A_TopOnAd_FullscreenAd_onAdShowFail", adError.getDesc());
       hy. onFullscreenPlayError();
    }
}
