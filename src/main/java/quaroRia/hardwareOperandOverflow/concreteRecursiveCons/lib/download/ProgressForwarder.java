/*
 * Turns raw byte progress into a percentage for the listener registered for that download in the
 * downloader's progressListeners map. It then posts the delivery to the downloader's handler, so
 * the listener runs on that handler's thread rather than the download thread.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download.listener.ProgressListener;

class ProgressForwarder implements ProgressListener {
    final FileDownloader downloader;

    ProgressForwarder(final FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onProgress(final FileDownloadInfo fileDownloadInfo,
                           final long current, final long totalSize) {
        final ProgressListener progressListener = (ProgressListener) downloader.progressListeners.get(fileDownloadInfo);
        // With no listener registered nothing is posted, so the info's stored progress is not
        // updated either.
        if (progressListener != null) {
            // A totalSize of 0 is replaced by 1 to avoid dividing by zero. Example: current 512
            // and total 2048 give 0.25 * 100 = 25.
            final int progress = (int) (current
                    / (float) (totalSize == 0 ? 1 : totalSize) * 100);
            downloader.handler.post(new ProgressRunnable(fileDownloadInfo,
                    progress, progressListener, current, totalSize));
        }
    }
}
