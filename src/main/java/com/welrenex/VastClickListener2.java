/*
 * Handles a click on a VAST companion. It covers the holder with a black layer and a progress
 * layout, fires the click trackers, notifies the listener, and then opens the destination by deep
 * link or by a view intent. The intent URL comes from the deep link handler first, then the ad's
 * placement id, then the VAST document's click URL.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Collection;
import java.util.HashSet;

public class VastClickListener2 implements View.OnClickListener {

	public final AdRequestItem ad;
	public final CompanionAdPresenter owner;

	public VastClickListener2(CompanionAdPresenter host, AdRequestItem ad) {

		this.owner = host;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {

		VastAdController.getLog().info("derpderp clicked vast");
		RelativeLayout res = (RelativeLayout) new ProgressLayoutFactory(
				VastAdController.getContext(owner.owner.owner.owner.mediaAdLoader.adHolder))
				.createLayout();
		RelativeLayout dude = new RelativeLayout(
				VastAdController.getContext(owner.owner.owner.owner.mediaAdLoader.adHolder));

		dude.setBackgroundColor(Color.BLACK);
		// The black layer is added before the progress layout, so the progress layout draws on
		// top.
		owner.owner.owner.owner.mediaAdLoader.holder.addView(dude);
		
		owner.owner.owner.owner.mediaAdLoader.holder.addView(res);

		// A HashSet drops URLs that appear in both sources, so each distinct URL is passed to the
		// tracker firing once.
		Collection populators = new HashSet<>();
		populators.addAll(VastAdController.getMacroResolver(owner.owner.owner.owner.mediaAdLoader.adHolder).getClickUrls());
		populators.addAll(ad.getAdTypePriorities());
		VastAdController.runFireTrackingForClicks(owner.owner.owner.owner.mediaAdLoader.adHolder, populators);
		VastAdController.getListener(owner.owner.owner.owner.mediaAdLoader.adHolder).adClicked();

		DeepLinkHandler dlh = new DeepLinkHandler(
				VastAdController.getContext(owner.owner.owner.owner.mediaAdLoader.adHolder), owner.owner.owner.owner.mediaAdLoader.adHolder.getSafeParams(),
				VastAdController.getTrackerSender(owner.owner.owner.owner.mediaAdLoader.adHolder),
				VastAdController.getRenderEngine(owner.owner.owner.owner.mediaAdLoader.adHolder), VastAdController
						.getMacroResolver(owner.owner.owner.owner.mediaAdLoader.adHolder));

		// When the deep link handler reports success, no intent is built and both overlays stay in
		// place.
		if (!dlh.handleDeepLink(owner.owner.owner.owner.mediaAdLoader.adHolder.getPointState())) {
			Intent intent = null;
			if (dlh.getClickUrl() != null)
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dlh
						.getClickUrl()));
			if (intent == null) {
				VastAdController holder = owner.owner.owner.owner.mediaAdLoader.adHolder;
				// The render engine fills placeholders first, using the point state, and the
				// tracker sender's placeholder pass runs on its output.
				if (ad.getPlacementId() != null)
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VastAdController.getTrackerSender(holder).replacePlaceholders(
							VastAdController.getRenderEngine(holder).replacePlaceholders(ad.getPlacementId(), holder.getPointState()))));
				else if (holder.vastDocument.getClickUrl() != null) {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VastAdController.getTrackerSender(holder).replacePlaceholders(
							VastAdController.getRenderEngine(holder).replacePlaceholders(holder.vastDocument.getClickUrl(), holder.getPointState()))));
				}
			}
			if (intent != null) {
				// Starting an activity from a non-Activity context requires
				// FLAG_ACTIVITY_NEW_TASK. The other two flags keep the opened page out of recents
				// and the back stack.
				if (!(VastAdController.getContext(owner.owner.owner.owner.mediaAdLoader.adHolder) instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
							| Intent.FLAG_ACTIVITY_NO_HISTORY);
				}
				SafeHandler host = new SafeHandler();
				// IntentLauncher starts the activity after a 100 ms delay on this SafeHandler.
				host.postDelayed(new IntentLauncher(this, intent), 100);
			} else {
				// With no URL nothing opens, so the overlays come off again.
				owner.owner.owner.owner.mediaAdLoader.holder.removeView(res);
				owner.owner.owner.owner.mediaAdLoader.holder.removeView(dude);
			}
		}

	}

}
