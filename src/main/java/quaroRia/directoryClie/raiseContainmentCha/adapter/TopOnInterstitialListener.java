/*
 * Forwards TopOn interstitial callbacks to the shared TopOnAdapter, driving its fullscreen slot.
 * Load success, load failure, show, click, video end, play error and close each call the matching
 * adapter hook alongside a log line and a tracking event. Video start only logs and tracks. Load
 * events carry the adapter's fullscreenRequestTime.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

class TopOnInterstitialListener implements ATInterstitialListener {
    final TopOnAdapter hy;
    TopOnInterstitialListener(TopOnAdapter a){
        this.hy=a;
    }
    @Override
    public void onInterstitialAdLoaded() {

        hy.onFullscreenLoaded(hy.adName);
        AdLog.logInfo(hy.logTag,hy.adName +" fullscreen onVideoLoadSuccess:"+ Thread.currentThread());

        asCommunication.optionPro("A_TopOnAd_FullScreenAd_OnAdReceived","_requestTime_"+hy.fullscreenRequestTime);



    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // The SDK error code arrives as a string and is parsed to int before anything else runs; a
        // non-numeric code throws NumberFormatException and skips the tracking event and log
        // below.
        hy.onFullscreenLoadFailed(hy.adName,Integer.parseInt(adError.getCode()));

        asCommunication.optionPro("A_TopOnAd_FullScreenAd_onError",adError.getDesc()+"_requestTime_"+hy.fullscreenRequestTime);
        AdLog.logInfo(hy.logTag,hy.adName +" fullscreen onVideoLoadFail errorMsg:"+adError.getDesc()+"Platform error:"+adError.getPlatformCode()+","+adError.getPlatformMSG());


    }


    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        AdLog.logInfo(hy.logTag,hy.adName +" fullscreen onVideoAdClicked");
        asCommunication.optionPro("A_TopOnAd_FullScreenAd_onAdClicked",null);
        hy.onFullscreenClicked();
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        AdLog.logInfo(hy.logTag, hy.adName + " onFullscreenAdStart:" + atAdInfo.printInfo());
        asCommunication.optionPro("A_TopOnAd_FullScreenAd_onInterstitialAdShow", null);
        hy.onFullscreenShown();

    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {

        AdLog.logInfo(hy.logTag,hy.adName +" fullscreen onAdClose rewardinfo :atAdInfo："+atAdInfo.printInfo());
        asCommunication.optionPro("A_TopOnAd_FullScreenAd_onClosed",null);

        // Closed is reported before dismissed, and both follow the close tracking event.
        hy.onFullscreenClosed();
        hy.onFullscreenDismissed();
    }

    /**
     * No adapter hook here; only the end of the video reaches onFullscreenVideoEnd.
     */
    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        AdLog.logInfo(hy.logTag,hy.adName +" fullscreen onInterstitialAdVideoStart ");
        asCommunication.optionPro("A_TopOnAd_FullScreenAd_onInterstitialAdVideoStart",null);

    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        AdLog.logInfo(hy.logTag,hy.adName +" fullscreen onInterstitialAdVideoEnd ");
        asCommunication.optionPro("A_TopOnAd_FullScreenAd_onInterstitialAdVideoEnd",null);
        hy.onFullscreenVideoEnd();
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        AdLog.logInfo(hy.logTag,hy.adName +" fullscreen onInterstitialAdVideoError="+adError.getDesc()+"Platform error:"+adError.getPlatformCode()+","+adError.getPlatformMSG());
        // Show failure sends only the SDK description, while load failure also appends the request
        // time.
        asCommunication.optionPro("A_TopOnAd_FullscreenAd_onAdShowFail", adError.getDesc());
       hy. onFullscreenPlayError();
    }
}
