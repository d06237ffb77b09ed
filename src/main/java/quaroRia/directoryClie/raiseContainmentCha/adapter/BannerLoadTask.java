/*
 * Runnable that starts a banner load on the given adapter: it logs the current banner view, calls
 * onBannerLoadStart with the adapter's name, then calls loadBanner.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.util.log.AdLog;

/**
 * Banner加载任务类
 */
class BannerLoadTask implements Runnable {
    final BaseAdAdapter adapter;
    
    BannerLoadTask(BaseAdAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void run() {
        AdLog.log(adapter.logTag, adapter.adName + " loadBanner:BannerViews= " + adapter.getBannerView());
        adapter.onBannerLoadStart(adapter.adName);
        adapter.loadBanner();
    }
}
