/*
 * Holds the single SplashAdManager, created when this class is first initialized; getInstance
 * returns it.
 */
package quaroRia.directoryClie.raiseContainmentCha;

class SplashManagerHolder {
    final static SplashAdManager INSTANCE = new SplashAdManager();

    private SplashManagerHolder() {}
}
