package quaroRia.directoryClie.raiseContainmentCha;

/**
 * Holds one private static log tag as a fixed string constant.
 */
public class SplashLogTagHolder {

    private static String TAG = "quaroRia.directoryClie.raiseContainmentCha.tqdgmtr";
}
