/*
 * Adapts AdBase.requestBanner to Runnable, and each run issues one banner request on the wrapped
 * adapter.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

/**
 * 加载 Banner 广告任务
 */
class LoadBannerTask implements Runnable {
    final AdBase outer;

    LoadBannerTask(AdBase outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.requestBanner();
    }
}
