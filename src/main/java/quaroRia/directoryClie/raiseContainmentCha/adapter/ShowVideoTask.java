/*
 * Adapts AdBase.showVideo to Runnable, and each run logs and then asks the wrapped adapter to show
 * its video ad.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.util.log.AdLog;

/**
 * 显示视频广告任务
 */
class ShowVideoTask implements Runnable {
    final AdBase outer;

    ShowVideoTask(AdBase outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        AdLog.logDebug(outer.logTag, outer.adName + " showVideo ");
        outer.showVideo();
    }
}
