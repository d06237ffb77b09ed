/*
 * Shows the video's companion image, reading its URL from the VideoAdController2 reached four
 * owners up from the poller. A blank or missing URL ends the task. When the COMPANION_AD_IMAGE
 * safe param is "true", loading is handed to CompanionImageLoader on the callback executor.
 * Otherwise the image is rendered here in a WebView that replaces the container's content, and
 * touches on it go to VideoTouchListener.
 */
package com.welrenex;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class CompanionImageTask implements Runnable {

    public final VideoPlaybackPoller poller;

    public CompanionImageTask(VideoPlaybackPoller videoPlaybackPoller) {
        poller = videoPlaybackPoller;
    }

    @Override
    public void run() {
        String vidImgUrl = poller.owner.owner.owner.owner.videoConfig.getImgUrl();


        if (vidImgUrl == null || vidImgUrl.trim().isEmpty())
            return;

        VideoAdController2.getLogger()
                .info("vastCompanionAd COMPANION_AD_IMAGE = " + poller.owner.owner.owner.owner.getSafeParams().get("COMPANION_AD_IMAGE"));
        // equalsIgnoreCase also accepts "TRUE" or "True". A missing param compares false and takes
        // the WebView path.
        if ("true".equalsIgnoreCase((String) poller.owner.owner.owner.owner.getSafeParams().get("COMPANION_AD_IMAGE"))) {
            final String vidImgUrlF = vidImgUrl;
            VideoAdController2.getCallbackExecutor(poller.owner.owner.owner.owner).execute(new CompanionImageLoader(this, vidImgUrlF));
        } else {
            VideoAdController2.getLogger().info("vidImgURL = " + vidImgUrl);

            final WebView comp = new WebView(VideoAdController2.getContext(poller.owner.owner.owner.owner));
            // the URL is escaped so it cannot break out of the src attribute
            comp.loadDataWithBaseURL(null, "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%;} </style></head><body><img src='" + TextUtils.htmlEncode(vidImgUrl) + "'/></body></html>", "text/html", "UTF-8", null);
            comp.setWebViewClient(new WebViewClient());

            comp.setBackgroundColor(Color.BLACK);

            VideoAdController2.getLogger().info("vidImgURL = " + vidImgUrl);


            comp.setOnTouchListener(new VideoTouchListener(this));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Clearing the container first drops its previous content and detaches the layout if
            // it was there. Adding a view that still has a parent throws IllegalStateException.
            VideoAdController2.getContainer(poller.owner.owner.owner.owner).removeAllViews();
            poller.owner.layout.addView(comp, params);
            VideoAdController2.getContainer(poller.owner.owner.owner.owner).addView(poller.owner.layout);
            VideoAdController2.getContainer(poller.owner.owner.owner.owner).updateViewLayout(poller.owner.layout, poller.owner.params);
            comp.bringToFront();
        }
    }

}
