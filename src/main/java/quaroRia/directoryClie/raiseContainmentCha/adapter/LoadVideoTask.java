/*
 * Runnable that, for the AdBase it wraps, reports video load start with the ad name, logs, then
 * calls loadVideo, in that order.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.util.log.AdLog;

class LoadVideoTask implements Runnable {
    final AdBase hy;
    LoadVideoTask(AdBase a) {
        this.hy=a;
    }
    @Override
    public void run() {
        hy.onVideoLoadStart(hy.adName);
        AdLog.logDebug(hy.logTag, hy.adName  + " loadVideo");
        hy.loadVideo();
    }
}
