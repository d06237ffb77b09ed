/*
 * Web view client for a URL web-view creative. When a page finishes, it starts one Open
 * Measurement session per ad view and hands the page to the session tracker. It fires the
 * video-started callback or removes the container view when the parameters ask, and runs
 * PageFinishedScript 10 ms later. URL loads have their placeholders filled and are decided by the
 * session tracker, using this client's cleanup and release callbacks.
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

public class VastWebViewClient extends WebViewClient {


    public final WebAdView container;
    public final ValueHolder urlHandler;
    public final AdEventListener listener;

    public final WebViewClientUtils sessionTracker;

    public VastWebViewClient(WebAdView webAdView, ValueHolder valueHolder, AdEventListener listener2) {
        this.container = webAdView;
        this.urlHandler = valueHolder;
        this.listener = listener2;
        // The tracker is tagged with the URL web-view creative type and is reused for every page
        // and URL event of this client.
        this.sessionTracker = new WebViewClientUtils(WebAdView.getContext(container), CreativeType.URL_WEBVIEW);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The null check means only the first finished page creates a session.
        if (WebAdView.isOmsdkEnabled(container) && WebAdView.getAdSession(container) == null) {
            Owner owner = Owner.NATIVE;
            try {
                AdSessionContext adSessionContext = AdSessionContext.createHtmlAdSessionContext(WebAdView.getAdSource(container).getOmPartner(), view, "");
                AdSessionConfiguration adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(owner, null, false);
                WebAdView.setAdSession(container, AdSession.createAdSession(adSessionConfiguration, adSessionContext));

                // The view and any close-button obstruction are set before start below.
                WebAdView.getAdSession(container).registerAdView(view);

                try {
                    ViewGroup rootView = (ViewGroup) view.getRootView();
                    if (CloseButtonHelper.hasNestedCloseButton(rootView)) {
                        View closeButton = view.getRootView().findViewById(ResourceIds.closeButton);
                        WebAdView.getAdSession(container).addFriendlyObstruction(closeButton);
                    }
                } catch (Exception e) {
                    WebAdView.getLog().info("vast couldn't get close button for omsdk");
                }
                WebAdView.getLog().info("DEBUG OMSDK adSession.start()");
                WebAdView.getAdSession(container).start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        try {
            sessionTracker.processPageLoaded(container.getParams(), WebAdView.getRenderedHtml(container), WebAdView.getSettings(container));
            // Only the exact value "true" counts, so a missing key leaves onVideoStarted unfired.
            if ("true".equals(container.getSafeParams().get("VIDEO_CALLBACKS_SPECIAL"))) {
                listener.onVideoStarted();
            }
            WebAdView.getLog().info("onpagefinished");
            if ("true".equals(container.getSafeParams().get("CONSTRUCT_ON_SHOW"))) {
                // This is guarded against a null web view. Only the container is removed, and the
                // web view itself stays.
                if (WebAdView.getWebView(container) != null) {
                    WebAdView.getWebView(container).removeView(WebAdView.getContainer(container));
                }
            }
            SafeHandler mainHandler = new SafeHandler();
            // Posting with a 10 ms delay keeps the script out of this callback.
            mainHandler.postDelayed(new PageFinishedScript(this), 10L);
        } catch (Throwable e) {
            // Any failure above is logged and swallowed, so it never leaves the web view callback.
            WebAdView.getLog().warnError("ERROR", e);
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The tracker builder fills its placeholders first, using the current point state, and
        // then the viewability tracker fills its own.
        url = WebAdView.getViewabilityTracker(container).replacePlaceholders(WebAdView.getTrackerBuilder(container).replacePlaceholders(url, container.getPointState()));
        // This client passes its URL handler plus its cleanup and release callbacks, and the
        // tracker's answer decides whether the web view loads the URL.
        return sessionTracker.shouldOverrideUrl(url, WebAdView.getContext(container), view, urlHandler, container.getParams(), this.listener, WebAdView.getSettings(container),
                WebAdView.getRequestInfo(container), null, null, new CleanupCallback(this), null, new ReleaseCallback(this),
                WebAdView.getViewabilityTracker(container), WebAdView.getTrackerBuilder(container), container.getPointState(), container);
    }
}
