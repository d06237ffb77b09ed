package quaroRia.directoryClie.raiseContainmentCha;

/**
 * Holds one private static log tag as a fixed string constant.
 */
public class BannerLogTagHolder {

    private static String TAG = "quaroRia.directoryClie.raiseContainmentCha.ye5mzcu9b";
}
