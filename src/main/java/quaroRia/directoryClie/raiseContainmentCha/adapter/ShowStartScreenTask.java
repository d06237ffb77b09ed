/*
 * Runnable that logs and then calls showStartScreen on the BaseAdAdapter given at construction; it
 * checks neither initialized nor readiness first.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.util.log.AdLog;

class ShowStartScreenTask implements Runnable {

    final BaseAdAdapter adapter;

    ShowStartScreenTask(BaseAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        AdLog.debug(adapter.logTag, adapter.adName + " showStartScreen ");
        adapter.showStartScreen();
    }
}
