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
		String vidImgURL = owner.state.holder.setup.label;
		// A null or blank URL shows nothing, and no companion view is added.
		if (vidImgURL != null && !vidImgURL.trim().isEmpty()) {
			VastPlayerController.getLog().info("vidImgURL = " + owner.state.holder.setup.label);

			if ("true".equalsIgnoreCase((String) owner.state.holder.setup.owner.controller.getProperties().get("SHOW_LOGS"))) {
				VastPlayerController.getLog().info("vastCompanionAd COMPANION_AD_IMAGE = " + (String) owner.state.holder.setup.owner.controller.getProperties().get("COMPANION_AD_IMAGE"));
			}

			// If COMPANION_AD_IMAGE is "true" in any case, the image is downloaded on the
			// controller's serial executor. Any other value, or none, renders it in a WebView.
			if ("true".equalsIgnoreCase((String) owner.state.holder.setup.owner.controller.getProperties().get("COMPANION_AD_IMAGE"))) {
				VastPlayerController.getSerialExecutor(owner.state.holder.setup.owner.controller).execute(new ImageDownloadTask(this));

			} else {
				WebView userWebView = new WebView(VastPlayerController.getContext(owner.state.holder.setup.owner.controller));
				userWebView.loadDataWithBaseURL(null, "<html>" + "<head>" + "<style type='text/css'>" + "body{margin:auto auto;text-align:center;} "
						+ "img{width:100%25;} " + "</style>" + "</head>" + "<body>" + "<img src='" + owner.state.holder.setup.label + "'/>" + "</body>"
						+ "</html>", "text/html", "UTF-8", null);
				userWebView.setWebViewClient(new WebViewClient());

				userWebView.setBackgroundColor(Color.BLACK);
				VastPlayerController.getLog().info("vidImgURL = " + owner.state.holder.setup.label);
				userWebView.setOnTouchListener(new VideoTouchListener2(this));

				android.widget.RelativeLayout.LayoutParams webParams = new android.widget.RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				webParams.addRule(RelativeLayout.CENTER_IN_PARENT);

				// The layout is cleared first, so the companion replaces every view the player
				// layout held.
				VastPlayerController.getLayout(owner.state.holder.setup.owner.controller).removeAllViews();

				owner.state.holder.setup.container.addView(userWebView, webParams);

				// updateViewLayout requires the container to already be a child, so it must be
				// added before its params are applied.
				VastPlayerController.getLayout(owner.state.holder.setup.owner.controller).addView(owner.state.holder.setup.container);
				VastPlayerController.getLayout(owner.state.holder.setup.owner.controller).updateViewLayout(owner.state.holder.setup.container, owner.state.holder.setup.containerParams);

				// Raises the WebView above the container's other children.
				userWebView.bringToFront();
			}

		}
	}

}
