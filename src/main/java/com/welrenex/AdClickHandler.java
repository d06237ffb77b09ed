/*
 * Handles a click on a native ad. It sends the click tracking beacons, tells the controller's
 * listener about the click, and runs the dismiss callback if one is set. It then tries a deep link
 * and, if that is not handled, opens a URL in an external activity. The click URLs come from one
 * snapshot of the render task's session, with placeholders filled by the shared URL builder. The
 * opened URL is the deep link handler's click URL if it has one, otherwise the URL given at
 * construction, otherwise a fixed default address.
 */
package com.welrenex;

import android.content.Intent;
import android.net.Uri;

public class AdClickHandler implements Runnable {
	private final NativeAdRenderTask owner;
	private final String clickUrl;
	private final TimeStampEngine urlBuilder;
	private final ObservableStringMap clickTracker;
	public AdClickHandler(NativeAdRenderTask owner, String clickUrl,
			TimeStampEngine urlBuilder, ObservableStringMap clickTracker) {
		super();
		this.owner = owner;
		this.clickUrl = clickUrl;
		this.urlBuilder = urlBuilder;
		this.clickTracker = clickTracker;
	}
	@Override
	public void run() {
		String url=clickUrl;
		
		// The session snapshot is taken once, so the beacons and the deep link handler both work
		// from the same set of tracking URLs.
		TrackingUrls urlCollector=new TrackingUrls(owner.instance.getSession().snapshot());

		
		// Beacons are handed to the sender before the listener and dismiss callback run, so they
		// go out even if one of those callbacks throws.
		BeaconSender.send(new ConnectivityChecker(NativeAdController.getContext(owner.owner)), urlBuilder.replaceAll(urlCollector.getClickUrls()),NativeAdController.getHost(owner.owner).getUserAgent());

		NativeAdController.getListener(owner.owner).adClicked();
		if (NativeAdController.getOnDismiss(owner.owner)!=null)
		{
			NativeAdController.getOnDismiss(owner.owner).run();
		}
		
		DeepLinkHandler engine=new DeepLinkHandler(NativeAdController.getContext(owner.owner), clickTracker.snapshot(), urlBuilder,new ClickCoordinatesEngine(clickTracker.snapshot()), urlCollector);
		// Only when handleDeepLink returns false does the code go on to open a URL through an
		// ACTION_VIEW intent.
		if (!engine.handleDeepLink(null)){
			if (engine.getClickUrl()!=null){
				url=engine.getClickUrl();
			}
			
			try {
				// Both the engine's URL and the constructor's URL can be null; the fixed fallback
				// keeps the intent from getting null data.
				if (url==null){
					url="http://www.google.com";
				}
				Intent intent= new Intent(Intent.ACTION_VIEW);
				// NEW_TASK lets startActivity work when the controller's context is not an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse(url));
				NativeAdController.getContext(owner.owner).startActivity(intent);
			}catch (Exception e){
				// A failure such as no app being able to handle the URL is only logged, and the
				// click stays counted.
				NativeAdController.getLogger().warnError("ERROR", e);
			}
		}
		
	}
	
}
