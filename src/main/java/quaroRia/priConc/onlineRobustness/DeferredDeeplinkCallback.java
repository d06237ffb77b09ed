/*
 * Tenjin deep-link callback that holds the TenjinInitTask it belongs to. onSuccess looks in the
 * deeplink map only when both flags are true, and it changes no state.
 */
package quaroRia.priConc.onlineRobustness;

import com.tenjin.android.Callback;

import java.util.Map;

class DeferredDeeplinkCallback implements Callback {
    final TenjinInitTask task;

    DeferredDeeplinkCallback(TenjinInitTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(boolean isAppOpened, boolean isDeostibleLink, Map<String, String> deeplinkData) {
        if (isAppOpened && isDeostibleLink) {
            deeplinkData.containsKey("deferred_deeplink_url");
        }
    }
}
