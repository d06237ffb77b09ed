/*
 * Runs scripts in the MRAID ad's web view when video playback finishes, as set by the ad's params.
 * The video player argument is unused, and the result is always null.
 */
package com.welrenex;

public class VideoDoneJsInjector implements Mapper<Void, VideoPlayer> {

    public final MraidAd controller;

    public VideoDoneJsInjector(MraidAd mraidAd) {
        controller = mraidAd;
    }

    @Override
    public Void apply(VideoPlayer argument) {
        // The presence of this key alone triggers removal of the first replay and close elements;
        // its value is not read.
        if (controller.getSafeParams().containsKey("JAVASCRIPT_INJECTION_ON_VIDEO_DONE")) {
            MraidAd.getLogger().info("calling vid done");
            WebViewScripts.runScript("L.first(\".LM_replay\").parentNode.removeChild(L.first(\".LM_replay\"));",
                    MraidAd.getAdWebView(controller));
            WebViewScripts.runScript("L.first(\".LM_close\").parentNode.removeChild(L.first(\".LM_close\"));",
                    MraidAd.getAdWebView(controller));
        }
        if (controller.getSafeParams().containsKey("JAVASCRIPT_INJECTION_ON_VIDEO_DONE_VALUE")) {
            WebViewScripts.runScript((String) controller.getSafeParams().get("JAVASCRIPT_INJECTION_ON_VIDEO_DONE_VALUE"), MraidAd.getAdWebView(controller));
        }
        return null;
    }
}
