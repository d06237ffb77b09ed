/*
 * Wrapper that calls closeSplash on the held SplashAdManager whenever a handler or thread runs it.
 */
package quaroRia.directoryClie.raiseContainmentCha;

class DelegatingRunnable implements Runnable {
    final SplashAdManager splashAdManager;

    DelegatingRunnable(SplashAdManager splashAdManager) {
        this.splashAdManager = splashAdManager;
    }

    @Override
    public void run() {
        this.splashAdManager.closeSplash();
    }
}
