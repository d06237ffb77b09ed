/*
 * Starts an APK download for an ad when the tracker's parameters hold a DOWNLOAD_URL. The URL has
 * its placeholders filled first by the click coordinate engine from the tracker's point state,
 * then by the timestamp builder. It is then queued with a FileDownloader whose callback refers
 * back to this runnable. The tracker's downloading flag is set from whether the queue call
 * returned a non-negative id.
 */
package com.welrenex;

import android.content.Context;
import android.text.TextUtils;

public class ApkDownloadRunnable implements Runnable {
	public final ClickTracker renderer;
	public final TimeStampEngine urlBuilder;
	public final ClickCoordinatesEngine urlFactory;
	public final Context context;
	public final AdEventListener renderListener;
	public final TrackingUrls params;
	public ApkDownloadRunnable(ClickTracker renderer,
			TimeStampEngine urlBuilder, ClickCoordinatesEngine urlFactory,
			Context context, AdEventListener renderListener, TrackingUrls params) {
		super();
		this.renderer = renderer;
		this.urlBuilder = urlBuilder;
		this.urlFactory = urlFactory;
		this.context = context;
		this.renderListener = renderListener;
		this.params = params;
	}
	@Override
	public void run() {
		ClickTracker.getLog().info("DefaultRenderEngine, Start APK download maybe");
		// The URL is read from a copy of the tracker's params. If it is null or empty, the method
		// returns before changing the downloading flag.
		final String url=(String) ClickTracker.getParamsCopy(renderer).get("DOWNLOAD_URL");
		if (TextUtils.isEmpty(url)) {
			final String msg="DefaultRenderEngine, will not start APK download as the DOWNLOAD_URL is null";
			ClickTracker.getLog().info(msg);
			return ;
		}

		// Coordinate placeholders are replaced before the builder's, so the builder sees a URL
		// that already has the click point in it.
		final String downloadUrl = urlBuilder.replacePlaceholders(urlFactory.replacePlaceholders(url, renderer.getPointState()));


		FileDownloader fd=new FileDownloader(context, downloadUrl, new ApkDownloadCallback(this));
		final long downloadId=fd.enqueueDownload();
		// A negative id from enqueueDownload counts as not downloading, so the flag is set to
		// false.
		ClickTracker.setApkDownloading(renderer,downloadId>=0);	
	}
}
