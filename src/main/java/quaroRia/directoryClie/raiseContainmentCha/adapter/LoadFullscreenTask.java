package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.util.log.AdLog;

/**
 * 加载插屏广告任务
 */
class LoadFullscreenTask implements Runnable {
    final AdBase outer;

    LoadFullscreenTask(AdBase outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // registerPlacement runs before startFullscreenLoad. Both use getPlatformName rather than
        // adName.
        AdLog.logDebug(outer.logTag, outer.getAdName() + " loadFullscreen: ");
        outer.onFullscreenLoadStart(outer.getAdName());
        outer.loadFullscreen();
    }
}
