/*
 * Holds two static banner flags that the show and hide tasks set, check and reset.
 */
package quaroRia.directoryClie.raiseContainmentCha;

public class AdStateBase {
    private static String logTag = "quaroRia.directoryClie.raiseContainmentCha.fda4e3htv9";
    public static boolean bannerVisible;
    public static boolean bannerBlocked;
}
