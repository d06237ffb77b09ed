/*
 * A Runnable whose run does nothing; BannerController.postNoOpTask posts it.
 */
package quaroRia.directoryClie.raiseContainmentCha;

final class NoOpTask implements Runnable {
	NoOpTask() {
	}

	public void run() {
	}
}
