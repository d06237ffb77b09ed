package quaroRia.directoryClie.raiseContainmentCha;

/**
 * The fullscreen (interstitial) ads' controller: the game's entry points post the fullscreen
 * work to the UI thread through AdManager.
 */
public class FullscreenAdState {
    static String logTag = "quaroRia.directoryClie.raiseContainmentCha.FullscreenAd";
    static boolean alreadyInit;
    static boolean optimizeVideoInterval;

    static void setAlreadyInit(boolean init) {
        alreadyInit = init;
    }

    /**
     * Inits every weighted adapter with the game activity, then loads all adapters' ads.
     */
    public static void init() {
        AdManager.runOnUiThread(new FullscreenInitTask());
        AdManager.runOnUiThread(new LoadAllAdsTask());
    }

    /**
     * The adapters are already set up (through the weights): only the flag is set.
     */
    public static void setInited() {
        AdManager.runOnUiThread(new SetInitFlagTask());
    }

    public static void loadAds() {
        AdManager.runOnUiThread(new LoadAllAdsTask());
    }

    public static void showFullscreen() {
        AdManager.runOnUiThread(new ShowFullscreenTask());
    }
}
