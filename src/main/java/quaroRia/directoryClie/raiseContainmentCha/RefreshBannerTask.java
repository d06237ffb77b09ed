package quaroRia.directoryClie.raiseContainmentCha;

/**
 * The delayed show that scheduleShowBanner posts; it clears the pending mark first.
 */
final class RefreshBannerTask implements Runnable {
    @Override
    public void run() {
        BannerController.showPending = false;
        new ShowBannerTask().run();
    }
}
