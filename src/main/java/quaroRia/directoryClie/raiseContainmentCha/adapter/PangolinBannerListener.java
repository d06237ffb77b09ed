/*
 * Handles render and interaction callbacks for an express banner owned by PangolinAdProvider. A
 * successful render stores the view on the provider, places it in bannerLayout when that layout is
 * visible, and marks the banner loaded; a failed render passes the SDK code to onBannerLoadFailed.
 * Showing sets bannerVisible, and every callback reports through asCommunication.optionPro.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

class PangolinBannerListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final PangolinAdProvider _this;
    PangolinBannerListener(PangolinAdProvider bannerRewardAdsProvider) {
        this._this=bannerRewardAdsProvider;
    }

    @Override
    public void onAdClicked(View view, int type) {

        AdLog.logInfo(PangolinAdProvider. TAG,_this.adName + " onBannerAdLoad  --onAdClicked ");
        asCommunication.optionPro("A_Pangolin_BannerAd_OnAdClicked",null);
    }

    @Override
    public void onAdShow(View view, int type) {
        AdLog.logInfo(PangolinAdProvider. TAG, _this.adName + " onBannerAdLoad  --onAdShow ");
        _this.bannerVisible = true;
        asCommunication.optionPro("A_Pangolin_BannerAd_onAdShow",null);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        AdLog.logInfo(PangolinAdProvider. TAG, _this.adName + " addBanner--onRenderFail  code==" + code+","+"message:"+msg);

        _this.onBannerLoadFailed(_this.adName, code);
        asCommunication.optionPro("A_Pangolin_BannerAd_OnAdFailedToLoad",code+"_requestTime_"+_this.bannerRequestTime);

    }
    
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // bannerLayout must be non-null here; its visibility is read for this log and again below.
        AdLog.logInfo(PangolinAdProvider. TAG, _this.adName + " addBanner--onRenderSuccess " + _this.bannerLayout.getVisibility());
        asCommunication.optionPro("A_Pangolin_BannerAd_OnAdReceived","_requestTime_"+_this.bannerRequestTime);
        _this.bannerView = view;
        // When the layout is not visible the view is only stored in bannerView, not attached.
        if (_this.bannerLayout.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Clearing first keeps a single banner in the layout, replacing any earlier rendered
            // view.
            _this.bannerLayout.removeAllViews();
            _this.bannerLayout.addView(_this.bannerView, layoutParams);
        }
        // Called whether or not the layout is visible, so loaded does not mean attached.
        _this.onBannerLoaded(_this.adName);
        
    }


}
