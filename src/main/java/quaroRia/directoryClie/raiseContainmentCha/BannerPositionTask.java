/*
 * Runnable that rebuilds the shared banner layout parameters from a left and top margin plus a
 * top-or-bottom choice, then hands the banner container and those parameters to every registered
 * ad adapter.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import android.widget.RelativeLayout;

import java.util.Collection;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class BannerPositionTask implements Runnable {

    final int left;
    final int top;
    /**
     * True anchors the banner to the parent's top edge, false to its bottom edge.
     */
    final boolean rule;

    BannerPositionTask(int left, int top, boolean rule) {
        this.left = left;
        this.top = top;
        this.rule = rule;
    }

    @Override
    public void run() {
        AdLog.debug("测试", "SetPosition：left:" + this.left + " top:" + this.top + " rule:" + this.rule);
        // With no banner container yet, nothing changes, including the stored params and the
        // enabled flag.
        if (BannerController.bannerLayout != null) {
            // New params on each run, so the rules from an earlier position never pile up (a top
            // run followed by a bottom run would otherwise leave both alignment rules set).
            BannerController.params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            BannerController.enabled = rule;
            BannerController.params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            BannerController.params.addRule(rule ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            BannerController.params.leftMargin = this.left;
            BannerController.params.topMargin = this.top;
            Collection<AdBase> adList = AdManager.platformListeners.values();
            for (AdBase ol : adList) {
                ol.setBannerSetPosition(BannerController.bannerLayout, BannerController.params);
            }
        }
    }
}
