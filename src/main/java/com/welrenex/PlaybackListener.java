package com.welrenex;

/**
 * Download and install events of one APK download; ids are the DownloadManager's.
 */
public interface PlaybackListener {

	public abstract void onDownloadStarted(long downloadId);

	public abstract void onProgress(long downloadId, int percentLoaded);

	public abstract void onComplete(long downloadId, boolean successful);

	public abstract void onFinished(long downloadId, boolean successful);

	public abstract void onApkInstallStarted();

	public abstract void onApkInstallComplete(boolean installed);

}
