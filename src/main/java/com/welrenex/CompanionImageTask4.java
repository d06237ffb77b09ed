/*
 * Shows a companion image after video completion, taking its URL from the renderer's label. If the
 * owner's safe params set COMPANION_AD_IMAGE to "true", it queues an ImageDownloadTask on the
 * serial executor. Otherwise it builds a WebView that shows the URL as a full-width image, centres
 * it in the renderer's container and puts that container into the activity's layout. The task
 * creates and attaches views, so it has to run on the UI thread.
 */
package com.welrenex;

import android.graphics.Color;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class CompanionImageTask4 implements Runnable {
	public final VideoCompletionRunnable owner;

	public CompanionImageTask4(VideoCompletionRunnable ownerOrg) {
		owner = ownerOrg;
	}

	@Override
	public void run() {
		String vidImgURL = owner.monitor.task.renderer.label;
		// A null, empty or whitespace-only label leaves the screen untouched.
		if (vidImgURL != null && !vidImgURL.trim().isEmpty()) {
			AdLoaderActivity.getLog().info("vidImgURL = " + owner.monitor.task.renderer.label);

			// The comparison ignores case, and a missing param gives null, which equalsIgnoreCase
			// treats as false.
			if ("true".equalsIgnoreCase((String) owner.monitor.task.renderer.owner.owner.getSafeParams().get("SHOW_LOGS"))) {
				AdLoaderActivity.getLog().info("vastCompanionAd COMPANION_AD_IMAGE = " + (String) owner.monitor.task.renderer.owner.owner.getSafeParams().get("COMPANION_AD_IMAGE"));
			}

			if ("true".equalsIgnoreCase((String) owner.monitor.task.renderer.owner.owner.getSafeParams().get("COMPANION_AD_IMAGE"))) {
				AdLoaderActivity.getSerialExecutor(owner.monitor.task.renderer.owner.owner).execute(new ImageDownloadTask(this));

			} else {
				WebView userWebView = new WebView(AdLoaderActivity.getContext(owner.monitor.task.renderer.owner.owner));
				// The inline CSS centres the body and stretches the image to 100% width, so it
				// scales to the width of the WebView.
				userWebView.loadDataWithBaseURL(null, "<html>" + "<head>" + "<style type='text/css'>" + "body{margin:auto auto;text-align:center;} "
						+ "img{width:100%;} " + "</style>" + "</head>" + "<body>" + "<img src='" + owner.monitor.task.renderer.label + "'/>" + "</body>"
						+ "</html>", "text/html", "UTF-8", null);
				userWebView.setWebViewClient(new WebViewClient());

				userWebView.setBackgroundColor(Color.BLACK);
				AdLoaderActivity.getLog().info("vidImgURL = " + owner.monitor.task.renderer.label);
				userWebView.setOnTouchListener(new VideoTouchListener2(this));

				android.widget.RelativeLayout.LayoutParams webParams = new android.widget.RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				webParams.addRule(RelativeLayout.CENTER_IN_PARENT);

				// The layout is emptied first, so afterwards it holds only the container.
				AdLoaderActivity.getLayout(owner.monitor.task.renderer.owner.owner).removeAllViews();

				owner.monitor.task.renderer.container.addView(userWebView, webParams);

				AdLoaderActivity.getLayout(owner.monitor.task.renderer.owner.owner).addView(owner.monitor.task.renderer.container);
				// Applies containerParams to the container once it has been attached.
				AdLoaderActivity.getLayout(owner.monitor.task.renderer.owner.owner).updateViewLayout(owner.monitor.task.renderer.container, owner.monitor.task.renderer.containerParams);

				// Raises the WebView above any other children of the container.
				userWebView.bringToFront();
			}

		}
	}

}
