/*
 * Starts a VAST video ad. It may fire impressions at load time, then queues a start task and a
 * main-thread task on the controller's primary tracker. Unless streaming is forced, it writes the
 * video to a cache file and either plays from that file or deletes it. File and URL failures are
 * logged and passed to the listener as HighlanderExceptions instead of being thrown.
 */
package com.welrenex;

import android.net.Uri;
import android.widget.RelativeLayout;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class VideoAdLoadRunnable implements Runnable {
    public final VastAdController controller;
    public final AdEventListener listener;
    public final RelativeLayout layout;

    public VideoAdLoadRunnable(VastAdController controller, AdEventListener listener, RelativeLayout layout) {
        this.controller = controller;
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    public void run() {
        try {
            VastAdController.getLog().info("JORDANS BEFORE IMPRESSIONS_ON_LOAD CHECK IN createVideoAd");
            // Impressions fire here only when IMPRESSIONS_ON_LOAD is true and the controller does
            // not already record them as fired.
            if ("true".equalsIgnoreCase((String) this.controller.getSafeParams().get("IMPRESSIONS_ON_LOAD"))) {
                if (!VastAdController.isImpressionsFired(this.controller)) {
                    VastAdController.getLog().info("JORDANS IMPRESSIONS_ON_LOAD CHECK = true 2");
                    VastAdController.runPerformShownCrapNoVideo(this.controller, this.controller.vastDocument);
                }
            }
            VastAdController.getPrimaryTracker(this.controller).execute(new VideoStartTask2(this));
            VastAdController.getPrimaryTracker(this.controller).execute(new PostToMainTask(this));
            // With ALWAYS_STREAM true nothing more happens here: no cache file is written and this
            // runnable does not call handleUri.
            if (!"true".equalsIgnoreCase((String) this.controller.getSafeParams().get("ALWAYS_STREAM"))) {
                // Defaults to 5 when absent; a non-numeric value makes Integer.valueOf throw
                // NumberFormatException, which none of the catches below handle.
                String mv = (String) this.controller.getSafeParams().get("MAX_VIDS");
                if (mv == null) {
                    mv = "5";
                }
                VastAdController.setCacheFile(this.controller, VideoCache.writeVideoFile(VastAdController.getContext(this.controller), VastAdController.getExtractedUrl(this.controller), Integer.valueOf(mv).intValue()));
                VastAdController.getLog().info("JORDANS after VideoCache.save");
                VastAdController.getLog().info("JORDANS shownRunner.isStarted() = " + VastAdController.getPrimaryTracker(this.controller).isStarted());
                VastAdController.getLog().info("JORDANS videoStarted = " + VastAdController.isUriHandled(this.controller));
                // If the tracker has started and a URI was already handled, the new cache file is
                // deleted instead of played; otherwise the local file's URI goes to handleUri with
                // the listener and layout.
                if (VastAdController.getPrimaryTracker(this.controller).isStarted() && VastAdController.isUriHandled(this.controller)) {
                    VideoCache.deleteRecursively(VastAdController.getCacheFile(this.controller));
                    return;
                } else {
                    this.controller.handleUri(Uri.fromFile(VastAdController.getCacheFile(this.controller)), this.listener, this.layout);
                    return;
                }
            }
        } catch (FileNotFoundException e) {
            // Each failure is logged and then wrapped with a short label so onError can tell the
            // kinds apart; the two subtypes are caught before their IOException parent.
            VastAdController.getLog().warnError("ERROR: " + e.getMessage(), e);
            this.listener.onError(new HighlanderException("FILE NOT FOUND", e));
        } catch (MalformedURLException e2) {
            VastAdController.getLog().warnError("ERROR: " + e2.getMessage(), e2);
            this.listener.onError(new HighlanderException("MalformedURLException", e2));
        } catch (IOException e3) {
            VastAdController.getLog().warnError("ERROR: " + e3.getMessage(), e3);
            this.listener.onError(new HighlanderException("IOException", e3));
        }
    }
}
