/*
 * Handles a click on a VAST ad. It covers the activity layout with a black shield and a progress
 * layout and sends the click tracking URLs with the USER_AGENT param. It then opens the renderer's
 * sourceUrl in an ACTION_VIEW intent, launched 100 ms later through IntentLauncher2. Every
 * context, layout and URL comes from the object reached through
 * vastAd.owner.owner.monitor.task.renderer.owner.owner.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

public class VastClickListener3 implements View.OnClickListener {

	public final ImageDownloadTask vastAd;

	public VastClickListener3(final ImageDownloadTask vastAd) {
		this.vastAd = vastAd;
	}

	@Override
	public void onClick(final View view) {
		AdLoaderActivity.getLog().info("derpderp clicked vast");

		RelativeLayout layout = (RelativeLayout) new ProgressLayoutFactory(AdLoaderActivity.getContext(vastAd.owner.owner.monitor.task.renderer.owner.owner)).createLayout();

		RelativeLayout shield = new RelativeLayout(AdLoaderActivity.getContext(vastAd.owner.owner.monitor.task.renderer.owner.owner));
		shield.setBackgroundColor(Color.BLACK);

		// The shield is added first, so the progress layout, added after it, is drawn above it.
		AdLoaderActivity.getLayout(vastAd.owner.owner.monitor.task.renderer.owner.owner).addView(shield);
		AdLoaderActivity.getLayout(vastAd.owner.owner.monitor.task.renderer.owner.owner).addView(layout);

		ConnectivityChecker impCheck = new ConnectivityChecker(AdLoaderActivity.getContext(vastAd.owner.owner.monitor.task.renderer.owner.owner));

		BeaconSender.send(impCheck, AdLoaderActivity.getAdLoader(vastAd.owner.owner.monitor.task.renderer.owner.owner).replaceAll(AdLoaderActivity.getProperties(vastAd.owner.owner.monitor.task.renderer.owner.owner).getClickUrls()), vastAd.owner.owner.monitor.task.renderer.owner.owner.getSafeParams().get("USER_AGENT"));

		final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(vastAd.owner.owner.monitor.task.renderer.sourceUrl));
		// Outside an Activity context, the intent needs FLAG_ACTIVITY_NEW_TASK to start.
		if (!(AdLoaderActivity.getContext(vastAd.owner.owner.monitor.task.renderer.owner.owner) instanceof Activity)) {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}

		new SafeHandler().postDelayed(new IntentLauncher2(this, i), 100);
		
	}

}
