/*
 * Handles a release on the companion image shown by CompanionImageTask. It sends the click
 * beacons, covers the container with a black layer and a progress layout, and opens the video
 * config's click URL in a VIEW intent 100 ms later. Other actions are not consumed.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class VideoTouchListener implements View.OnTouchListener {
    public final CompanionImageTask imageTask;

    public VideoTouchListener(CompanionImageTask imageTask) {
        this.imageTask = imageTask;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            VideoAdController2.getLogger().info("derpderp clicked vid");
            // Two beacon batches go out: first the config's click URLs, then the video config's.
            // Each goes through the close handler's replaceAll and is sent with the USER_AGENT
            // safe param.
            BeaconSender.send(new ConnectivityChecker(VideoAdController2.getContext(imageTask.poller.owner.owner.owner.owner)),  VideoAdController2.getCloseHandler(imageTask.poller.owner.owner.owner.owner).replaceAll(VideoAdController2.getConfig(imageTask.poller.owner.owner.owner.owner).getClickUrls()), (String) imageTask.poller.owner.owner.owner.owner.getSafeParams().get("USER_AGENT"));
            BeaconSender.send(new ConnectivityChecker(VideoAdController2.getContext(imageTask.poller.owner.owner.owner.owner)),  VideoAdController2.getCloseHandler(imageTask.poller.owner.owner.owner.owner).replaceAll(imageTask.poller.owner.owner.owner.owner.videoConfig.getClickUrls()), (String) imageTask.poller.owner.owner.owner.owner.getSafeParams().get("USER_AGENT"));
            RelativeLayout oLayout = (RelativeLayout) new ProgressLayoutFactory(VideoAdController2.getContext(imageTask.poller.owner.owner.owner.owner)).createLayout();
            RelativeLayout oLayout22 = new RelativeLayout(VideoAdController2.getContext(imageTask.poller.owner.owner.owner.owner));
            oLayout22.setBackgroundColor(Color.BLACK);
            VideoAdController2.getContainer(imageTask.poller.owner.owner.owner.owner).addView(oLayout22);
            VideoAdController2.getContainer(imageTask.poller.owner.owner.owner.owner).addView(oLayout);
            // Unlike VastTouchListener, there is no fallback URL: the intent is built from
            // videoConfig's click URL whatever it holds, and the covers are never removed here.
            Intent interwebs = new Intent(Intent.ACTION_VIEW, Uri.parse(imageTask.poller.owner.owner.owner.owner.videoConfig.getClickUrl()));

            // Without an Activity context, starting the intent requires FLAG_ACTIVITY_NEW_TASK.
            // The other flags keep it out of recents and history.
            if (!(VideoAdController2.getContext(imageTask.poller.owner.owner.owner.owner) instanceof Activity)) {
                interwebs.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                interwebs.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                interwebs.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }


            new SafeHandler().postDelayed(new ActivityStarterTask(this, interwebs), 100L);
            return true;
        }
        return false;
    }
}
