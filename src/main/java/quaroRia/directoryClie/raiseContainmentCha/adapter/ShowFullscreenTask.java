/*
 * Adapts AdBase.showFullscreen to Runnable, and each run logs and then shows the wrapped adapter's
 * fullscreen ad.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.util.log.AdLog;

/**
 * 显示插屏广告任务
 */
class ShowFullscreenTask implements Runnable {
    final AdBase outer;

    ShowFullscreenTask(AdBase outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        AdLog.logDebug(outer.logTag, outer.adName + " showFullscreen ");
        outer.showFullscreen();
    }
}
