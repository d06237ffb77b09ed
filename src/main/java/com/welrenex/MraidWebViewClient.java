/*
 * Web view client for an MRAID ad. When a page finishes, it starts an Open Measurement session
 * once per ad. It then removes the background layout, optionally reports the created view, lets
 * the session tracker process the loaded page, and runs the injected scripts that the ad's
 * parameters ask for. Link loads have their placeholders filled and are handed to the session
 * tracker, which decides whether the web view loads them.
 */
package com.welrenex;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iab.omid.library.iqzone.adsession.AdSession;
import com.iab.omid.library.iqzone.adsession.AdSessionConfiguration;
import com.iab.omid.library.iqzone.adsession.AdSessionContext;
import com.iab.omid.library.iqzone.adsession.Owner;

public class MraidWebViewClient extends WebViewClient {
    public final MraidAd container;
    public final AdEventListener listener;

    public MraidWebViewClient(MraidAd mraidAd, AdEventListener adEventListener) {

        this.container = mraidAd;
        this.listener = adEventListener;
        // The tracker is tagged with the MRAID creative type and is reused for every page and URL
        // event of this client.
        this.sessionTracker = new WebViewClientUtils(MraidAd.getContext(container), CreativeType.MRAID);
    }

    public final WebViewClientUtils sessionTracker;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The null check means only the first finished page creates a session, so a later
        // page-finished event does not replace a running one.
        if (MraidAd.isOmsdkEnabled(container) && MraidAd.getOmidSession(container) == null) {
            Owner owner = Owner.NATIVE;
            try {
                AdSessionContext adSessionContext = AdSessionContext.createHtmlAdSessionContext(MraidAd.getAdContext(container).getOmPartner(), view, "");
                // The impression owner is native, and there is no media-events owner.
                AdSessionConfiguration adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(owner, null, false);
                MraidAd.setOmidSession(container, AdSession.createAdSession(adSessionConfiguration, adSessionContext));

                // Registration and the obstruction come before start below, so the session starts
                // with its view already set.
                MraidAd.getOmidSession(container).registerAdView(view);

                // A failure finding the close button is only logged, so the session still starts,
                // just without the obstruction.
                try {
                    ViewGroup rootView = (ViewGroup) MraidAd.getAdWebView(container).getRootView();
                    if (CloseButtonHelper.hasNestedCloseButton(rootView)) {
                        View closeButton = view.getRootView().findViewById(ResourceIds.closeButton);
                        // Marking the close button as a friendly obstruction keeps it from
                        // counting against the ad's viewability.
                        MraidAd.getOmidSession(container).addFriendlyObstruction(closeButton);
                    }
                } catch (Exception e) {
                    MraidAd.getLogger().info("mraid couldn't get close button for omsdk");
                }
                MraidAd.getOmidSession(container).start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        try {
            MraidAd.getAdWebView(container).removeView(MraidAd.getBackgroundLayout(container));

            // Putting the literal first treats a missing key as false, so only the exact string
            // "true" triggers the callback.
            if ("true".equals(container.getSafeParams().get("CREATE_ON_LOADED"))) {
                ViewWrapper2 viewWrapper = new ViewWrapper2(MraidAd.getAdContext(container), MraidAd.getRootLayout(container));
                listener.onCreated(viewWrapper, MraidAd.getVisibilityTracker(container), MraidAd.getMraidBridge(container));
            }

            // This runs whether or not a view was created above.
            sessionTracker.processPageLoaded(container.getParams(), MraidAd.getHtmlContent(container), MraidAd.getTrackingUrls(container));

            // Only the key's presence matters here, and its value is ignored.
            if (container.getSafeParams().containsKey("JAVASCRIPT_INJECTION_ON_PAGE_FINISHED")) {
                // Hands the first video to the MRAID bridge and paused, or reports that none exists; hides the loading spinner.
                WebViewScripts.runScript("(function () {" +
                        "var videos = document.getElementsByTagName('video');" +
                        "if (videos.length > 0) {" +
                            "window.MraidInterface.loadVideo(videos[0].src, click_url);" +
                            "videos[0].pause();" +
                        "} else {" +
                            "window.MraidInterface.noVideoFound();" +
                        "} " +
                        "var loadings = document.getElementsByClassName('LM_spinner');" +
                        "if (loadings.length > 0) {" +
                            "loadings[0].style.display = 'none';" +
                        "}" +
                        "})()", MraidAd.getAdWebView(container));
            }
            // If this key is present, its value runs as script after the built-in one, so both can
            // run on the same page.
            if (container.getSafeParams().containsKey("JAVASCRIPT_INJECTION_ON_PAGE_FINISHED_VALUE")) {
                WebViewScripts.runScript((String) container.getSafeParams().get("JAVASCRIPT_INJECTION_ON_PAGE_FINISHED_VALUE"), MraidAd.getAdWebView(container));
            }
        } catch (Throwable e) {
            MraidAd.getLogger().warnError("ERROR:", e);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The macros are filled first using the current point state, and then the MRAID bridge
        // fills its own placeholders in the result.
        url = MraidAd.getMraidBridge(container).replacePlaceholders(MraidAd.getMacros(container).replacePlaceholders(url, container.getPointState()));
        // The tracker's boolean is returned as is, so it decides whether the web view loads the
        // URL itself. Nulls fill the slots this client has no object for.
        return sessionTracker.shouldOverrideUrl(url, MraidAd.getContext(container), view, null, container.getParams(), listener,
                MraidAd.getTrackingUrls(container), MraidAd.getAdConfig(container), MraidAd.getRootLayout(container), MraidAd.getDisplayHelper(container),
                null,
                new ForwardStringCallback(this), new CacheClearTask(this),
                MraidAd.getMraidBridge(container), MraidAd.getMacros(container), container.getPointState(), container);
    }

}
