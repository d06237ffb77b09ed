// Stand-in for the OneWay ad SDK's OWRewardedAd: loadAd() answers on the main thread (onAdReady, or onSdkError when
// OnewaySdk.failLoads is set); a show of a ready ad calls back shown, finished (completed), closed (completed).
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String tag;
    private final OWRewardedAdListener listener;
    private boolean ready;

    public OWRewardedAd(Activity activity, String tag, OWRewardedAdListener listener) {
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
