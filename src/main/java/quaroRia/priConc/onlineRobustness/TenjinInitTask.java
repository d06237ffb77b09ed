package quaroRia.priConc.onlineRobustness;

import android.app.Activity;
import android.text.TextUtils;

import com.tenjin.android.TenjinSDK;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.suOrdIm;

/**
 * Connects Tenjin with the config's "tenjinApiKey" and asks for the deferred deep link; does
 * nothing when the key is empty.
 */
final class TenjinInitTask implements Runnable {
    final Activity activity;

    TenjinInitTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String apiKey = suOrdIm.debuSetter("tenjinApiKey");
        if (TextUtils.isEmpty(apiKey)) {
            return;
        }
        TenjinSDK instance = TenjinSDK.getInstance(activity, apiKey);
        instance.connect();
        instance.getDeeplink(new DeferredDeeplinkCallback(this));
        AdLog.log("测试", "tenjin 初始化完毕");
    }
}
