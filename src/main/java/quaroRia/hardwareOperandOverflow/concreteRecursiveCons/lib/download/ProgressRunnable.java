/*
 * Carries one progress update captured when it was posted, and applies it on the handler thread.
 * It stores the percentage in the info before calling the listener.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download.listener.ProgressListener;

class ProgressRunnable implements Runnable {
    final FileDownloadInfo fileDownloadInfo;
    final int progress;
    final ProgressListener progressListener;
    final long current;
    final long totalSize;

    ProgressRunnable(FileDownloadInfo fileDownloadInfo, int progress, ProgressListener progressListener, long current, long totalSize) {
        this.fileDownloadInfo = fileDownloadInfo;
        this.progress = progress;
        this.progressListener = progressListener;
        this.current = current;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        // This runs first, so a listener that reads the info's progress sees this update rather
        // than the previous one.
        fileDownloadInfo.setProgress(progress);
        progressListener.onProgress(fileDownloadInfo, current, totalSize);
    }
}
