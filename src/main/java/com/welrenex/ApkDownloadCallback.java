package com.welrenex;

import java.util.Collection;

/**
 * Follows one APK download and its install for the ad that was clicked: each step goes into the
 * ad's session (DOWNLOAD_* and APK_INSTALL_* properties, which the banner and the interstitial show
 * as a progress bar) and fires the ad's download/install tracker URLs.
 */
public class ApkDownloadCallback implements PlaybackListener {

	public final ApkDownloadRunnable owner;

	public ApkDownloadCallback(ApkDownloadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onDownloadStarted(long downloadId) {
		setProperty("DOWNLOAD_STARTED", "true");
		track(owner.params.getDownloadApkStartUrls());
	}

	@Override
	public void onProgress(long downloadId, int percentLoaded) {
		setProperty("DOWNLOAD_PROGRESS", Integer.toString(percentLoaded));
	}

	@Override
	public void onComplete(long downloadId, boolean successful) {
		downloadDone(successful);
	}

	@Override
	public void onFinished(long downloadId, boolean successful) {
		downloadDone(successful);
	}

	@Override
	public void onApkInstallStarted() {
		setProperty("APK_INSTALL_STARTED", "true");
		track(owner.params.getInstallApkStartUrls());
	}

	@Override
	public void onApkInstallComplete(boolean installed) {
		setProperty("APK_INSTALL_COMPLETE", Boolean.toString(installed));
		track(installed ? owner.params.getInstallApkEndUrls() : owner.params.getInstallApkFailedUrls());
		ClickTracker.setApkDownloading(owner.renderer, false);
	}

	public final void downloadDone(boolean successful) {
		setProperty("DOWNLOAD_COMPLETE", Boolean.toString(successful));
		track(successful ? owner.params.getDownloadApkEndUrls() : owner.params.getDownloadApkFailedUrls());
		if (!successful) {
			// A failed download lets the next click try again.
			ClickTracker.setApkDownloading(owner.renderer, false);
		}
	}

	public final void setProperty(String key, String value) {
		if (owner.renderListener != null) {
			owner.renderListener.onPropertyChanged(key, value);
		}
	}

	public final void track(Collection<String> urls) {
		BeaconSender.send(new ConnectivityChecker(owner.context), owner.urlBuilder.replaceAll(urls),
				owner.renderer.getSafeParams().get("USER_AGENT"));
	}
}
