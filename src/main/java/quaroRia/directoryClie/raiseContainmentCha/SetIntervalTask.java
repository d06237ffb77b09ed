/*
 * Runnable that converts seconds to milliseconds into AdRefreshController.refreshInterval, so 30
 * becomes 30000.
 */
package quaroRia.directoryClie.raiseContainmentCha;

final class SetIntervalTask implements Runnable {
    final int interval;

    SetIntervalTask(int iInterval) {
        this.interval = iInterval;
    }

    public void run() {
        AdRefreshController.refreshInterval = interval * 1000;
    }
}
