package quaroRia.directoryClie.raiseContainmentCha;

/**
 * The rewarded video ads' controller: the game's entry points post the video work to the UI
 * thread through AdManager.
 */
public class VideoAdState {
    static String logTag = "quaroRia.directoryClie.raiseContainmentCha.VideoAd";
    static boolean alreadyInit;
    static boolean useBackupVideo;

    /**
     * The game has set up its video ads: from now on its custom options no longer rebuild the
     * adapters (AppCustomOptionsCallback).
     */
    public static void init() {
        alreadyInit = true;
    }

    /**
     * Whether the backup video plays when no network has a video ready.
     */
    public static void setUseBackupVideo(boolean use) {
        useBackupVideo = use;
    }

    public static void showVideo() {
        AdManager.runOnUiThread(new ShowVideoTask());
    }
}
