/*
 * Receives banner callbacks from the ad SDK for one EUnionAdAdapter and relays them: load results
 * go back to the adapter through onBannerLoaded or onBannerLoadFailed, each event is logged under
 * the adapter's TAG, and all events except onADCloseOverlay are reported by name through
 * asCommunication.optionPro. Only the two load callbacks and onADClosed touch adapter state.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.priConc.onlineRobustness.asCommunication;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import quaroRia.directoryClie.util.log.AdLog;

class EUnionBannerListener implements UnifiedBannerADListener {

    /**
     * The adapter whose adName, bannerRequestTime and bannerVisible these callbacks read or set;
     * fixed at construction.
     */
    final EUnionAdAdapter outer;

    EUnionBannerListener(EUnionAdAdapter adapter) {
        this.outer = adapter;
    }

    @Override
    public void onNoAD(AdError error) {
        // The adapter is told first, then the SDK error code is reported with the request time
        // appended, e.g. code 7 and request time 1200 give "7_requestTime_1200".
        this.outer.onBannerLoadFailed(this.outer.adName, error.getErrorCode());
        asCommunication.optionPro("A_EUnionAd_BannerAd_OnAdFailedToLoad", String.valueOf(error.getErrorCode()) + "_requestTime_" + this.outer.bannerRequestTime);
        AdLog.d(EUnionAdAdapter.TAG, this.outer.adName + " onBannerFailed  adError==" + error.getErrorCode() + " " + error.getErrorMsg());
    }

    @Override
    public void onADReceive() {
        AdLog.d(EUnionAdAdapter.TAG, this.outer.adName + " UnifiedBannerADListener onADReceive ");
        // Marks the banner loaded on the adapter before the receipt is reported; the report
        // carries only the request-time suffix, with no code in front.
        this.outer.onBannerLoaded(this.outer.adName);
        asCommunication.optionPro("A_EUnionAd_BannerAd_OnAdReceived", "_requestTime_" + this.outer.bannerRequestTime);
    }

    @Override
    public void onADExposure() {
        AdLog.d(EUnionAdAdapter.TAG, this.outer.adName + " UnifiedBannerADListener onADExposure ");
        asCommunication.optionPro("A_EUnionAd_BannerAd_OnAdExpanded", null);
    }

    @Override
    public void onADClosed() {
        AdLog.d(EUnionAdAdapter.TAG, this.outer.adName + " UnifiedBannerADListener   onADClosed  ");
        asCommunication.optionPro("A_EUnionAd_BannerAd_OnAdClosed", null);
        // Clears the adapter's visible flag so later checks see no banner on screen; nothing in
        // this listener sets it back to true.
        this.outer.bannerVisible = false;
    }

    @Override
    public void onADClicked() {
        AdLog.d(EUnionAdAdapter.TAG, this.outer.adName + " UnifiedBannerADListener  onADClicked  ");
        asCommunication.optionPro("A_EUnionAd_BannerAd_OnAdClicked", null);
    }

    @Override
    public void onADLeftApplication() {
        asCommunication.optionPro("A_EUnionAd_BannerAd_OnAdLeftApplication", null);
        AdLog.d(EUnionAdAdapter.TAG, this.outer.adName + " UnifiedBannerADListener  onADLeftApplication  ");
    }

    @Override
    public void onADOpenOverlay() {
        asCommunication.optionPro("A_EUnionAd_BannerAd_OnAdOpened", null);
        AdLog.d(EUnionAdAdapter.TAG, this.outer.adName + " UnifiedBannerADListener  onADOpenOverlay  ");
    }

    @Override
    public void onADCloseOverlay() {
        // Only logged; no event is reported for the overlay closing.
        AdLog.d(EUnionAdAdapter.TAG, this.outer.adName + " UnifiedBannerADListener  onADCloseOverlay  ");
    }

}
