/*
 * Handles a click on a VAST companion: it notifies the controller's listener, fires click
 * tracking, and opens the click destination unless a download without click-through applies.
 * Before opening, it covers the layout with a black overlay and a progress view. A deep link is
 * tried first; otherwise an ACTION_VIEW intent is built from the first URL found and launched 100
 * ms later through IntentLauncher3.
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

public class VastClickListener4 implements View.OnClickListener {
    public final CompanionAdRenderer host;
    public final AdRequestItem requestItem;

    public VastClickListener4(CompanionAdRenderer host, AdRequestItem requestItem) {
        this.host = host;
        this.requestItem = requestItem;
    }

    @Override
    public void onClick(View v) {
        VastAdController.getLog().info("VastRenderEngine derpderp clicked vast");
        VastAdController.getListener(host.renderState.videoStart.owner.owner).adClicked();

        // A HashSet merges the controller's click URLs with the request item's list, so a URL
        // found in both is tracked once; their order is not kept.
        final Collection<String> toDispatch = new HashSet<String>();

        toDispatch.addAll(VastAdController.getMacroResolver(host.renderState.videoStart.owner.owner).getClickUrls());
        toDispatch.addAll(requestItem.getAdTypePriorities());
        // With a download URL, tracking goes through render with a CollectionDispatchTask that
        // holds the URLs; without one, the URLs are fired straight away.
        if (host.renderState.videoStart.owner.owner.hasDownloadUrl()) {
            host.renderState.videoStart.owner.owner.render(VastAdController.getContext(host.renderState.videoStart.owner.owner), VastAdController.getMacroResolver(host.renderState.videoStart.owner.owner), VastAdController.getTrackerSender(host.renderState.videoStart.owner.owner), VastAdController.getRenderEngine(host.renderState.videoStart.owner.owner), host.renderState.videoStart.owner.listener, new CollectionDispatchTask(this, toDispatch));
        } else {
            VastAdController.runFireTrackingForClicks(host.renderState.videoStart.owner.owner, toDispatch);
        }

        long duration = 100;

        // Example: a download URL with click-through after download set to false stops here, after
        // tracking, with no overlay and no navigation.
        if (host.renderState.videoStart.owner.owner.hasDownloadUrl() && !host.renderState.videoStart.owner.owner.isClickthroughAfterDownload()) {
            return;
        }

        RelativeLayout child = (RelativeLayout) new ProgressLayoutFactory(VastAdController.getContext(host.renderState.videoStart.owner.owner)).createLayout();

        RelativeLayout blackOut = new RelativeLayout(VastAdController.getContext(host.renderState.videoStart.owner.owner));
        blackOut.setBackgroundColor(Color.BLACK);

        // The black layer is added before the progress layout, so the progress view is drawn on
        // top of it.
        host.renderState.videoStart.owner.layout.addView(blackOut);
        host.renderState.videoStart.owner.layout.addView(child);

        DeepLinkHandler dp = new DeepLinkHandler(VastAdController.getContext(host.renderState.videoStart.owner.owner), host.renderState.videoStart.owner.owner.getSafeParams(), VastAdController.getTrackerSender(host.renderState.videoStart.owner.owner), VastAdController.getRenderEngine(host.renderState.videoStart.owner.owner), VastAdController.getMacroResolver(host.renderState.videoStart.owner.owner));
        // A handled deep link ends the click here, and the overlays stay in place.
        if (!dp.handleDeepLink(host.renderState.videoStart.owner.owner.getPointState())) {
            Intent toLaunch = null;
            String want = null;
            if (dp.getClickUrl() != null) {
                toLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse(dp.getClickUrl()));
            }

            // The fallback order is the deep-link handler's click URL, then the request item's
            // placement id, then the VAST document's click URL; the last two have placeholders
            // replaced by the render engine first and by the tracker sender second.
            if (toLaunch == null) {
                if (requestItem.getPlacementId() != null) {
                    want = VastAdController.getTrackerSender(host.renderState.videoStart.owner.owner).replacePlaceholders(VastAdController.getRenderEngine(host.renderState.videoStart.owner.owner).replacePlaceholders(requestItem.getPlacementId(), host.renderState.videoStart.owner.owner.getPointState()));
                    toLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse(want));
                } else if (host.renderState.videoStart.owner.owner.vastDocument.getClickUrl() != null) {
                    want = VastAdController.getTrackerSender(host.renderState.videoStart.owner.owner).replacePlaceholders(VastAdController.getRenderEngine(host.renderState.videoStart.owner.owner).replacePlaceholders(host.renderState.videoStart.owner.owner.vastDocument.getClickUrl(), host.renderState.videoStart.owner.owner.getPointState()));
                    toLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse(want));

                }
            }

            if (toLaunch != null) {
                // Starting an activity from a non-Activity context needs NEW_TASK; the other two
                // flags keep it out of recents and out of history.
                if (!(VastAdController.getContext(host.renderState.videoStart.owner.owner) instanceof Activity)) {
                    toLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    toLaunch.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    toLaunch.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                // The launch waits duration, 100 ms, on a new SafeHandler after the overlays are
                // shown.
                new SafeHandler().postDelayed(new IntentLauncher3(this, toLaunch), duration);

            } else {
                // With no URL nothing opens, so the overlays come off again.
                host.renderState.videoStart.owner.layout.removeView(child);
                host.renderState.videoStart.owner.layout.removeView(blackOut);
            }
        }
    }
}
