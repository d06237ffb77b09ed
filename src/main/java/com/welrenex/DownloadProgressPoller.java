/*
 * Polls the DownloadManager for one download id every 100 ms until the FileDownloader reports
 * completion, and reports percent progress to the downloader's listener. Each pass opens a cursor
 * filtered by that id and reads total size, bytes so far and status. Polling stops once progress
 * reaches 99 or more.
 */
package com.welrenex;

import android.app.DownloadManager;
import android.database.Cursor;

public class DownloadProgressPoller implements Runnable {

	public final FileDownloader downloader;
	public final long downloadId;
	public final DownloadManager downloadManager;
	
	
	public DownloadProgressPoller(FileDownloader downloader, long downloadId, DownloadManager downloadManager) {
		this.downloader = downloader;
		this.downloadId = downloadId;
		this.downloadManager =  downloadManager;
	}

	@Override
	public void run() {
		DownloadManager.Query q = new DownloadManager.Query();
		q.setFilterById(downloadId);
		while(!FileDownloader.isCompleted(downloader)) {
			Cursor c = downloadManager.query(q);
			try {
				if(c.moveToFirst()) {
					int sizeIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
					int downloadedIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
					int statusIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
					long size = c.getLong(sizeIndex);
					long downloaded = c.getLong(downloadedIndex);
					long status = c.getInt(statusIndex);
					// A failed status is reported as finished without success, and the downloader
					// is marked complete for the loop condition to see. Progress is still sent
					// once more below.
					if (status == DownloadManager.STATUS_FAILED) {
						FileDownloader.getLogger().info("Downloader download status failed " + status);
						FileDownloader.getListener(downloader).onFinished(downloadId, false);
						FileDownloader.complete(downloader);
					}
					double progress = 0;
					// The total size is -1 while unknown, so progress stays 0; for example, 512 of
					// 1024 bytes gives 50, and the cast below truncates any fraction.
					if(size != -1) progress = 100.0 * downloaded / size;
					FileDownloader.getListener(downloader).onProgress(downloadId, (int)progress);
					FileDownloader.getLogger().info("Downloader download status: " + status);
					FileDownloader.getLogger().info("Downloaderprogress: " + progress);	
					if(progress >= 99) break;
				}
			} finally {
				// One cursor a poll, closed before the next one opens.
				c.close();
			}
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
