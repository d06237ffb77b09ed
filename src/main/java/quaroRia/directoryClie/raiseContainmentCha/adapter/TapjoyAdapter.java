package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.simplecreator.advertisement.BaseOfferwall;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;
import quaroRia.directoryClie.raiseContainmentCha.OfferwallAd;
import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.prefs.PrefsStore;

/**
 * The Tapjoy offerwall. Init connects with the SDK key, then requests the offerwall placement's
 * content; the game shows it once it is ready. When it closes, the user's currency balance is paid
 * out by OfferwallAd's credit rule against the total stored before, and the content is requested
 * again. Tapjoy has no video, fullscreen, banner or splash here.
 */
public class TapjoyAdapter extends AdBase implements BaseOfferwall, TJConnectListener, TJPlacementListener,
        TJGetCurrencyBalanceListener {
    static final String TOTAL_CHECK_KEY = "TOTAL_Tapjoy_Offerwall", TOTAL_KEY = "TOTAL_Tapjoy_Offerwall2";
    TJPlacement offerwall;

    public TapjoyAdapter() {
        adName = "Tapjoy";
    }

    @Override
    public void Init() {
        AdLog.debug(logTag, adName + " connect");
        Tapjoy.connect(AdManager.activityHelper, AdManager.tapjoyKeys.appKey, null, this);
    }

    @Override
    public void onConnectSuccess() {
        offerwall = Tapjoy.getPlacement(AdManager.tapjoyKeys.otherKeys[0], this);
        Load();
    }

    @Override
    public void Load() {
        if (offerwall != null) {
            offerwall.requestContent();
        }
    }

    @Override
    public boolean IsOfferwallReady() {
        return offerwall != null && offerwall.isContentReady();
    }

    @Override
    public void ShowOfferwallAd() {
        if (IsOfferwallReady()) {
            offerwall.showContent();
        }
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        AdLog.debug(logTag, adName + " offerwall ready");
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        AdLog.debug(logTag, adName + " offerwall shown");
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        Tapjoy.getCurrencyBalance(this);
        Load();
    }

    @Override
    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
        int stored = PrefsStore.getPreferences().getInt(TOTAL_KEY, 0);
        OfferwallAd.handleAndSaveToatlCredits(balance, balance, stored, TOTAL_CHECK_KEY, TOTAL_KEY, adName);
    }
}
