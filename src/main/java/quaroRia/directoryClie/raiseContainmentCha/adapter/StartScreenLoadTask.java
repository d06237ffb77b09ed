package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.util.log.AdLog;

/**
 * Starts a start-screen load only if the adapter is initialized. Otherwise it logs, and nothing
 * retries it.
 */
class StartScreenLoadTask implements Runnable {

    final BaseAdAdapter adapter;

    StartScreenLoadTask(BaseAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.initialized) {
            adapter.notifyLoadStart(adapter.platformName);
            AdLog.debug(adapter.TAG, adapter.platformName + " loadStartScreen");
            adapter.loadStartScreen();
        } else {
            AdLog.debug(adapter.TAG, adapter.platformName
                    + " loadStartScreen failed:isHasInit:" + adapter.initialized);
        }
    }
}
