// Stand-in for the OneWay ad SDK's OWInterstitialAd: loadAd() answers on the main thread (onAdReady, or onSdkError
// when OnewaySdk.failLoads is set); a show of a ready ad calls back shown, finished (completed), closed (completed).
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String tag;
    private final OWInterstitialAdListener listener;
    private boolean ready;

    public OWInterstitialAd(Activity activity, String tag, OWInterstitialAdListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        main.post(() -> {
            ready = !OnewaySdk.failLoads;
            if (ready) listener.onAdReady();
            else listener.onSdkError(OnewaySdkError.LOAD_ERROR, OnewaySdk.NO_AD_MSG);
        });
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        main.post(() -> {
            listener.onAdShow(tag);
            listener.onAdFinish(tag, OnewayAdCloseType.COMPLETED, "session-" + tag);
            listener.onAdClose(tag, OnewayAdCloseType.COMPLETED);
        });
    }
}
