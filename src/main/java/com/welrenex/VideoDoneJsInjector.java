package com.welrenex;

public class VideoDoneJsInjector implements Mapper<Void, VideoPlayer> {

    public final MraidAd controller;

    public VideoDoneJsInjector(MraidAd mraidAd) {
        controller = mraidAd;
    }

    @Override
    public Void apply(VideoPlayer argument) {
        // Only the key's presence matters here; its value is not read. The two scripts remove the
        // replay and close elements from the ad view.
        if (controller.getProperties().containsKey("JAVASCRIPT_INJECTION_ON_VIDEO_DONE")) {
            MraidAd.getLogger().info("calling vid done");
            JavascriptRunner.execute("L.first(\".LM_replay\").parentNode.removeChild(L.first(\".LM_replay\"));",
                    MraidAd.getAdView(controller));
            JavascriptRunner.execute("L.first(\".LM_close\").parentNode.removeChild(L.first(\".LM_close\"));",
                    MraidAd.getAdView(controller));
        }
        // This property's value is run unchanged as a script.
        if (controller.getProperties().containsKey("JAVASCRIPT_INJECTION_ON_VIDEO_DONE_VALUE")) {
            JavascriptRunner.execute((String) controller.getProperties().get("JAVASCRIPT_INJECTION_ON_VIDEO_DONE_VALUE"), MraidAd.getAdView(controller));
        }
        return null;
    }
}
