/*
 * Runnable that calls reloadAd on the BaseAdAdapter given at construction each time it runs.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

class ReloadTask implements Runnable {

    final BaseAdAdapter adapter;

    ReloadTask(BaseAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.reloadAd();
    }
}
