/*
 * Downloads a file through the system DownloadManager and watches its progress. enqueueDownload
 * builds a visible request that may use metered networks and registers a completion receiver. It
 * then enqueues the request, gives the id to the listener and starts a poller on the shared large
 * thread pool. The receiver and poller both get this instance and reach its id, listener,
 * installer and completed flag through the static accessors. If enqueueing fails, the id becomes
 * -1 and the receiver is unregistered again.
 */
package com.welrenex;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

public class FileDownloader {
    public static final Logger logger = LoggerFactory.getLogger(FileDownloader.class);

    public final Context appContext;
    public final PlaybackListener listener;
    public final ApkInstaller progressTracker;
    /**
     * Created once with this instance, so the receiver registered in enqueueDownload is the same
     * object that is unregistered on failure.
     */
    public BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    /**
     * Holds the DownloadManager id after enqueueing, or -1 when enqueueing, the listener call or
     * starting the poller threw.
     */
    public long downloadId;
    public String url;
    public boolean completed;

    public FileDownloader(Context context, String url, PlaybackListener listener) {
        // Only the application context is kept; the original context goes just to the
        // ApkInstaller.
        this.appContext = context.getApplicationContext();
        this.url = url;
        this.listener = listener;
        this.progressTracker = new ApkInstaller(context, listener);
    }

    public static long getDownloadId(FileDownloader downloader) {
        return downloader.downloadId;
    }

    public static PlaybackListener getListener(FileDownloader downloader) {
        return downloader.listener;
    }

    public static ApkInstaller getProgressTracker(FileDownloader downloader) {
        return downloader.progressTracker;
    }

    public static void complete(FileDownloader downloader) {
        downloader.markCompleted();
    }

    public static boolean isCompleted(FileDownloader downloader) {
        return downloader.completed;
    }

    public static Uri resolveDownloadUri(FileDownloader downloader, Long downloadId) {
        return downloader.getDownloadUri(downloadId);
    }

    public final void markCompleted() {
        completed = true;
    }

    public long enqueueDownload() {
        DownloadManager.Request request = buildRequest(url);
        DownloadManager dm = getDownloadManager(appContext);
        // The receiver is registered before the request is enqueued, so it is already listening
        // when the completion broadcast for the new id is sent.
        appContext.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        try {
            downloadId = dm.enqueue(request);
            listener.onDownloadStarted(downloadId);
            trackDownload(dm, downloadId);
        } catch (Exception e) {
            downloadId = -1;
            appContext.unregisterReceiver(downloadReceiver);
        }

        logger.info("Downloader, download started. DownloadId: " + downloadId + ", url: " + url);
        return downloadId;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static DownloadManager getDownloadManager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public final DownloadManager.Request buildRequest(String url) {
        return new DownloadManager.Request(Uri.parse(url))
                .setTitle("Downloading APK")
                .setDescription("Downloading")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setAllowedOverMetered(true);
    }

    public final Uri getDownloadUri(Long downloadId) {
        return getDownloadManager(appContext).getUriForDownloadedFile(downloadId);
    }

    public final void trackDownload(final DownloadManager downloadManager, final long downloadId) {
        // The poller gets this downloader, the id and the manager, so it can read state and mark
        // completion through the static accessors.
        ThreadPools.getInstance().getLargePool().execute(new DownloadProgressPoller(this, downloadId, downloadManager));
    }

}
