package quaroRia.directoryClie.raiseContainmentCha;

/**
 * The rewarded video ads' state.
 */
public class VideoAdState {
    static String logTag = "quaroRia.directoryClie.raiseContainmentCha.VideoAd";
    static boolean alreadyInit;
    static boolean useBackupVideo;
}
