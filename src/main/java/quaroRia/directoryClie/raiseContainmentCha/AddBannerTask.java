/*
 * Runnable that places one ad's banner inside a shared relative layout and attaches that layout to
 * the current activity once. It reads and changes static fields on BannerController: the layout
 * params, the layout itself, the enabled flag that picks top or bottom placement, and the
 * bannerReady flag that guards the single addContentView call.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class AddBannerTask implements Runnable {
    @Override
    public void run() {
        if (BannerController.params == null) {
            // Params are created lazily and kept on BannerController, so later runs reuse the same
            // object and add their rules to it.
            BannerController.params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        BannerController.params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        BannerController.params.addRule(BannerController.enabled ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        AdLog.debug(BannerController.logTag, "run: lastParams==" + BannerController.enabled);
        if (BannerController.bannerLayout == null) {
            BannerController.bannerLayout = new RelativeLayout(AdManager.currentActivity);
        }

        if (BannerController.enabled) {
            BannerController.bannerLayout.setGravity(Gravity.TOP);
        } else {
            BannerController.bannerLayout.setGravity(Gravity.BOTTOM);
        }
        // Only ads whose name differs from the excluded one and that report a weight are bound and
        // get the banner view; if the view already has a parent, the IllegalStateException is
        // logged and onBannerAdded still runs.
        if (! ad.getAdName().equals("Mopub") && ad.isWeightHas()) {
            ad.bindActivity(AdManager.currentActivity);
            try {
                ad.addBannerView(BannerController.bannerLayout, BannerController.params);
            }
            catch(IllegalStateException e) { AdLog.debug(BannerController.logTag, "BannerView already has a parent"); }
            ad.onBannerAdded();
        }
        // 用一个静态变量控制，防止重复添加view
        if (! BannerController.bannerReady) {
            // The flag is set before the add, so the layout is attached to the activity only on
            // the first run; later runs only set its gravity and add banners to it.
            BannerController.bannerReady = true;
            AdManager.currentActivity.addContentView(BannerController.bannerLayout, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    AddBannerTask(AdBase a) { ad = a; }

    final AdBase ad;
}
