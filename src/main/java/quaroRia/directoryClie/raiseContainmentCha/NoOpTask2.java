package quaroRia.directoryClie.raiseContainmentCha;

/**
 * Runnable whose run method does nothing when posted or called.
 */
final class NoOpTask2 implements Runnable {
    @Override
    public void run() {

    }
}
