/*
 * Shows the VAST companion ad after playback, reaching the media loader's ad holder through the
 * ProgressCheckRunnable owner chain. Nothing is shown unless three things hold: the companion
 * tracker reports finished, a companion item exists and that item is enabled. When the
 * COMPANION_AD_IMAGE param is "true", CompanionImageLoader2 fetches the image on the controller's
 * task executor with the click listener. Otherwise a black WebView loads the companion URL, takes
 * the touch listener and replaces the holder's contents.
 */
package com.welrenex;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class CompanionAdPresenter implements Runnable {
    public final ProgressCheckRunnable owner;

    public CompanionAdPresenter(ProgressCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If the companion state is not finished, the method only logs and returns, so the holder
        // keeps its current views.
        if (!VastAdController.getCompanion(owner.owner.owner.mediaAdLoader.adHolder).isFinished()) {
            VastAdController.getLog().info("Done but not completed");
            return;
        }

        AdRequestItem companionAd = owner.owner.owner.mediaAdLoader.adHolder.vastDocument.getAdSession();
        if (companionAd != null) {
            String vastCompanionAdUrl = companionAd.getSequence();
            VastAdController.getLog().info("vastCompanionAdUrl = " + vastCompanionAdUrl);

            // Both listeners wrap the same companion item; the image path uses the click listener
            // and the WebView path uses the touch listener.
            final View.OnClickListener clickListener = new VastClickListener2(this, companionAd);
            View.OnTouchListener touchListener = new VastTouchListener(this, companionAd);

            if (companionAd.isEnabled()) {

                String vastCompanionAdImage = (String) owner.owner.owner.mediaAdLoader.adHolder.getSafeParams().get("COMPANION_AD_IMAGE");
                VastAdController.getLog().info("vastCompanionAd COMPANION_AD_IMAGE = " + vastCompanionAdImage);
                // The comparison ignores case, so "TRUE" also picks the image path, while a
                // missing param picks the WebView.
                if ("true".equalsIgnoreCase(vastCompanionAdImage)) {
                    // Companion Ad Image.
                    VastAdController.getTaskExecutor(owner.owner.owner.mediaAdLoader.adHolder).execute(new CompanionImageLoader2(this, vastCompanionAdUrl, clickListener, companionAd));
                } else {
                    final WebView vastCompanionWebView = new WebView(VastAdController.getContext(owner.owner.owner.mediaAdLoader.adHolder));
                    vastCompanionWebView.loadUrl(vastCompanionAdUrl);
                    // A plain WebViewClient keeps page navigation inside this WebView instead of
                    // passing links to another app.
                    vastCompanionWebView.setWebViewClient(new WebViewClient());

                    VastAdController.getLog().info("vastCompanionAdUrl using webview = " + vastCompanionAdUrl);

                    vastCompanionWebView.setBackgroundColor(Color.BLACK);
                    vastCompanionWebView.setOnTouchListener(touchListener);

                    // getTime and getLaunchType supply the width and height, which toPixels
                    // converts for this device; a companion without them wraps its content.
                    Integer width = companionAd.getTime();
                    Integer height = companionAd.getLaunchType();

                    // Both values must be present; if only one is null, both dimensions still wrap
                    // their content.
                    RelativeLayout.LayoutParams webParams = width == null || height == null
                            ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            : new RelativeLayout.LayoutParams(
                            DimensionUtils.toPixels(VastAdController.getContext(owner.owner.owner.mediaAdLoader.adHolder).getResources(), width),
                            DimensionUtils.toPixels(VastAdController.getContext(owner.owner.owner.mediaAdLoader.adHolder).getResources(), height)
                    );
                    // Centers the web view in the parent
                    webParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    // The holder is emptied, the web view goes into the owner's layout, and that
                    // layout is added back to the holder and given the owner's params.
                    // bringToFront then keeps the web view above its siblings.
                    owner.owner.owner.mediaAdLoader.holder.removeAllViews();
                    owner.owner.layout.addView(vastCompanionWebView, webParams);
                    owner.owner.owner.mediaAdLoader.holder.addView(owner.owner.layout);
                    owner.owner.owner.mediaAdLoader.holder.updateViewLayout(owner.owner.layout, owner.owner.params);

                    vastCompanionWebView.bringToFront();
                }
            }
        }
    }
}
