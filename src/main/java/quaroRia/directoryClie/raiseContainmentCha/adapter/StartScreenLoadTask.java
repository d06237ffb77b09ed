/*
 * Runnable that starts a start-screen load on the BaseAdAdapter given at construction, but only
 * once the adapter's initialized flag is set. Otherwise it only logs the flag and returns without
 * loading.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.util.log.AdLog;

class StartScreenLoadTask implements Runnable {

    final BaseAdAdapter adapter;

    StartScreenLoadTask(BaseAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.initialized) {
            // The start hook runs before loadStartScreen, so it comes before any load result the
            // adapter reports.
            adapter.onStartScreenLoadStart(adapter.adName);
            AdLog.debug(adapter.logTag, adapter.adName + " loadStartScreen");
            adapter.loadStartScreen();
        } else {
            AdLog.debug(adapter.logTag, adapter.adName
                    + " loadStartScreen failed:isHasInit:" + adapter.initialized);
        }
    }
}
