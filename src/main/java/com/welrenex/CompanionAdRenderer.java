package com.welrenex;

import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

/**
 * Runnable that shows the companion ad after the video's companion step has completed. It sends
 * the tracking beacon first, then shows the ad either as an image load or inside a WebView.
 */
public class CompanionAdRenderer implements Runnable {

	public final AdRenderContext renderState;


	public CompanionAdRenderer(final AdRenderContext interstitialVideoStart){

		
		this.renderState = interstitialVideoStart;
	}

	@Override
	public void run() {

		// If the companion is not completed, it returns before the beacon and before any view
		// change.
		if (!VastAdController.getCompanion(renderState.videoStart.owner.owner).isFinished()) {
			
			VastAdController.getLog().info("Done but not completed");
			
			return;
		}

		// The beacon goes out before the companion ad is looked up, so it is sent even when there
		// is no companion ad.
		BeaconSender.send(new ConnectivityChecker(VastAdController.getContext(renderState
				.videoStart.owner.owner)), VastAdController
				.getTrackerSender(
						renderState.videoStart.owner.owner)
				.replaceAll(VastAdController.getMacroResolver(
						renderState.videoStart.owner.owner)
						.getCompleteUrls()),
				(String) renderState.videoStart.owner.owner
						.getSafeParams().get("USER_AGENT"));

		// The video played to its end.
		renderState.videoStart.owner.listener.onVideoFinished(false);

		AdRequestItem companionAd = renderState.videoStart.owner.owner.vastDocument.getAdSession();
		if (companionAd != null) {
			
			VastClickListener4 clickListener =  new VastClickListener4( this, companionAd);
		
			String url = companionAd.getSequence();

			VastAdController.getLog().info(
					"vastCompanionAdUrl = " + url);

			if (companionAd.isEnabled()) {

				VastAdController.getLog().info("vastCompanionAd COMPANION_AD_IMAGE = " + (String) renderState.videoStart.owner.owner
						.getSafeParams().get("COMPANION_AD_IMAGE") );
				
				// Only the text "true", in any case, selects image loading. A missing extra is
				// null, equalsIgnoreCase returns false for null, so the WebView path is used.
				if ("true".equalsIgnoreCase((String) renderState.videoStart.owner.owner
						.getSafeParams().get("COMPANION_AD_IMAGE"))) {
		
					// The image load runs on the task executor instead of this thread.
					VastAdController.getTaskExecutor(
							renderState.videoStart.owner.owner
									).execute(
									new ImageLoadTask( this, url,
											clickListener, companionAd));
					
				} else {
					WebView wv = new WebView(
							VastAdController.getContext(
									renderState.videoStart.owner.owner));
					wv.loadUrl(url);

					wv.setWebViewClient(new WebViewClient());

					VastAdController.getLog().info(
							"vastCompanionAdUrl using webview = " + url);

					wv.setBackgroundColor(Color.BLACK);
		
					wv.setOnTouchListener(new CompanionTouchListener( this, companionAd));
					
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Both values must be non-null to size the view. getTime is used as the width
					// and getLaunchType as the height, each converted by DimensionUtils.toPixels.
					// Otherwise the view uses WRAP_CONTENT.
					if (companionAd.getTime() != null
							&& companionAd.getLaunchType() != null) {
						int width = companionAd.getTime();
						int height = companionAd.getLaunchType();
						params = new RelativeLayout.LayoutParams(
								DimensionUtils.toPixels(
										VastAdController.getContext(
												renderState.videoStart.owner.owner)
												.getResources(), width),
								DimensionUtils.toPixels(
										VastAdController.getContext(
												renderState.videoStart.owner.owner)
												.getResources(), height));
					}
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					// removeAllViews also detaches the container if it was already a child of the
					// layout. Without that, the addView below could fail because the container
					// would already have a parent.
					renderState.videoStart.owner.layout.removeAllViews();
					renderState.videoStart.container.addView(wv, params);

					renderState.videoStart.owner.layout.addView( renderState.videoStart.container);
					renderState.videoStart.owner.layout.updateViewLayout(
							renderState.videoStart.container,
							 renderState.videoStart.layoutParams);
					// bringToFront keeps the WebView above any other child of the container.
					wv.bringToFront();
				}
			} else {

				// The non-enabled path uses VastWebViewClient2 and VastTouchListener2, and also
				// passes the url string as HTML data.
				WebView wv = new WebView(VastAdController.getContext(
						renderState.videoStart.owner.owner));
				wv.loadUrl(url);

				wv.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);

				wv.setWebViewClient(new WebViewClient());

				VastAdController.getLog().info(
						"VastRenderEnginevastCompanionAdUrl using webview = "
								+ url + ", htmlResource companion");

				wv.setBackgroundColor(Color.BLACK);

				// This replaces the plain WebViewClient set above; only the last setWebViewClient
				// call takes effect.
				wv.setWebViewClient(new VastWebViewClient2( this, companionAd));

				wv.setOnTouchListener(new VastTouchListener2( this));

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				if (companionAd.getTime() != null
						&& companionAd.getLaunchType() != null) {
					int width = companionAd.getTime();
					int height = companionAd.getLaunchType();
					params = new RelativeLayout.LayoutParams(
							DimensionUtils
									.toPixels(VastAdController.getContext(
											renderState.videoStart.owner.owner)
											.getResources(), width),
							DimensionUtils.toPixels(VastAdController.getContext(renderState.videoStart.owner.owner)
											.getResources(), height));
				}
	   			params.addRule(RelativeLayout.CENTER_IN_PARENT); 
				renderState.videoStart.owner.layout.removeAllViews();
				renderState.videoStart.container.addView(wv, params);
				renderState.videoStart.owner.layout.addView( renderState.videoStart.container);
				renderState.videoStart.owner.layout.updateViewLayout(
						renderState.videoStart.container, renderState.videoStart.layoutParams);
				wv.bringToFront();

			}
		}
	
	}

}
