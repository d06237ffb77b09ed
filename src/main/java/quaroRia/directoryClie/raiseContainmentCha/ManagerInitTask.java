/*
 * Runnable that calls AdManagerBase.initManager on whichever thread runs it.
 */
package quaroRia.directoryClie.raiseContainmentCha;

final class ManagerInitTask implements Runnable {
    ManagerInitTask() {
    }

    public void run() {
        AdManagerBase.initManager();
    }
}
