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
        // The default is -1 when the extra is missing; it matches only if the tracked id is also
        // -1. Another download's completion leaves this receiver registered.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId == FileDownloader.getDownloadId(owner)) {
            context.unregisterReceiver(this);

            Uri path = FileDownloader.resolveDownloadUri(owner, Long.valueOf(downloadId));

            FileDownloader.getLogger().info("Downloader, onDownloadFinished downloadId: " + downloadId + ", downloadPath: " + path);

            // A null URI counts as unsuccessful; install runs only on success, and complete
            // runs in both cases.
            if (path == null) {
                FileDownloader.getListener(owner).onComplete(FileDownloader.getDownloadId(owner), false);
            } else {
                FileDownloader.getListener(owner).onComplete(FileDownloader.getDownloadId(owner), true);
                FileDownloader.getProgressTracker(owner).install(path);
            }


            FileDownloader.complete(owner);
        }
    }
}
