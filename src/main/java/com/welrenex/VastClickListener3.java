package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * On a VAST click, covers the ad container with a black shield and a progress layout, fires click
 * tracking, then opens the click URL.
 */
public class VastClickListener3 implements View.OnClickListener {

	public final ImageDownloadTask vastAd;

	public VastClickListener3(final ImageDownloadTask vastAd) {
		this.vastAd = vastAd;
	}

	@Override
	public void onClick(final View view) {
		VideoAdController.getLog().info("derpderp clicked vast");

		RelativeLayout layout = (RelativeLayout) new ProgressLayoutFactory(VideoAdController.getContext(vastAd.owner.parent.outer.host.clickData.task.controller)).createLayout();

		RelativeLayout shield = new RelativeLayout(VideoAdController.getContext(vastAd.owner.parent.outer.host.clickData.task.controller));
		shield.setBackgroundColor(Color.BLACK);

		// The shield is added first so the progress layout, added after it, draws on top.
		VideoAdController.getContainer(vastAd.owner.parent.outer.host.clickData.task.controller).addView(shield);
		VideoAdController.getContainer(vastAd.owner.parent.outer.host.clickData.task.controller).addView(layout);

		ConnectivityChecker impCheck = new ConnectivityChecker(VideoAdController.getContext(vastAd.owner.parent.outer.host.clickData.task.controller));

		// Click trackers are sent before the browser intent is queued.
		BeaconSender.send(impCheck, VideoAdController.getAdLoader(vastAd.owner.parent.outer.host.clickData.task.controller).resolveUrls(VideoAdController.getProperties(vastAd.owner.parent.outer.host.clickData.task.controller).getClickTrackingUrls()), (String) vastAd.owner.parent.outer.host.clickData.task.controller.getParameters().get("USER_AGENT"));

		final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(vastAd.owner.parent.outer.host.clickData.clickUrl));
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		if (!(VideoAdController.getContext(vastAd.owner.parent.outer.host.clickData.task.controller) instanceof Activity)) {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}

		// The launch runs on the main handler 100 ms later, not inside this click callback.
		new SafeHandler().postDelayed(new IntentLauncher2(this, i), 100);
		
	}

}
