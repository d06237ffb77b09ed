package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.directoryClie.raiseContainmentCha.adapter.WelrenexAdapter;

/**
 * The backup video: the app's own (WelreNex) adapter.
 */
class AdVideoHelper {
    static boolean isReady() {
        return WelrenexAdapter.getInstance().isVideoReady();
    }

    static void show() {
        WelrenexAdapter.getInstance().showVideo();
    }
}
