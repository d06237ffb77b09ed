package quaroRia.directoryClie.raiseContainmentCha;

/**
 * Refreshes every adapter's ads each refreshInterval milliseconds once the middleware has
 * started; the game sets the interval in seconds and can release all ads.
 */
public class AdRefreshController {
    static long refreshInterval = 30000;
    private static final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            new AdRefreshTask().run();
            AdManager.postDelayed(this, refreshInterval);
        }
    };

    static void initMiddleware() {
        AdManager.postDelayed(cycle, refreshInterval);
    }

    /**
     * A recreated game activity restarts the cycle.
     */
    static void onActivityCreate() {
        AdManagerBase.removeCallbacks(cycle);
        initMiddleware();
    }

    public static void setRefreshInterval(int seconds) {
        AdManager.runOnUiThread(new SetIntervalTask(seconds));
    }

    /**
     * Drops every adapter's loaded ads; the next refresh loads them again.
     */
    public static void releaseAds() {
        AdManager.runOnUiThread(new AdReleaseTask());
    }
}
