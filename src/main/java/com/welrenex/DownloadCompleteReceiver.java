package com.welrenex;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public final FileDownloader owner;

    public DownloadCompleteReceiver(FileDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregisters on the first broadcast received, even for another download, so later
        // broadcasts do not reach it.
        context.unregisterReceiver(this);

        // The default is -1 when the extra is missing; it matches only if the tracked id is also
        // -1.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId == FileDownloader.getDownloadId(owner)) {

            Uri path = FileDownloader.downloadUriOf(owner, Long.valueOf(downloadId));

            FileDownloader.getLogger().info("Downloader, onDownloadFinished downloadId: " + downloadId + ", downloadPath: " + path);

            // A null URI counts as unsuccessful; onFileReady runs only on success, and complete
            // runs in both cases.
            if (path == null) {
                FileDownloader.getListener(owner).onComplete(FileDownloader.getDownloadId(owner), false);
            } else {
                FileDownloader.getListener(owner).onComplete(FileDownloader.getDownloadId(owner), true);
                FileDownloader.getProgressTracker(owner).onFileReady(path);
            }


            FileDownloader.complete(owner);
        }
    }
}
