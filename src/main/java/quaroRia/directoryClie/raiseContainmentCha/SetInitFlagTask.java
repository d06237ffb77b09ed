package quaroRia.directoryClie.raiseContainmentCha;

/**
 * Runnable that marks fullscreen ads as already initialized through
 * FullscreenAdState.setAlreadyInit.
 */
final class SetInitFlagTask implements Runnable {
    @Override
    public void run() {
        FullscreenAdState.setAlreadyInit(true);
    }
}
