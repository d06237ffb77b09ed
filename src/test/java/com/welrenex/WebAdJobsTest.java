package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrenex.imd.JSWebViewInterface;
import com.welrenex.imd.MraidInterface;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import adserver.AdServer;

/**
 * MRAID, HTML/URL and JS-hosted web ads built the way the render choice builds them (context,
 * AdConfig2, the property map, the engine's callbacks, an executor) with creatives from the ad
 * server stand-in; their web views are Robolectric's, so the page's side (taps, JS bridge calls)
 * is played by the test. Then the link routing rules.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAdJobsTest {

    final AdServer server;
    final Application app = RuntimeEnvironment.getApplication();
    final ExecutorService executor = Executors.newCachedThreadPool();
    final AdConfig2 config = new AdConfig2(app, executor);
    final List<String> heard = new CopyOnWriteArrayList<>();
    final List<ViewWrapper2> created = new CopyOnWriteArrayList<>();

    final AdEventListener5 engine = new AdEventListener5() {
        @Override
        public void onAdLoaded() {
            heard.add("loaded");
        }

        @Override
        public void adClicked() {
            heard.add("clicked");
        }
    };

    final AdEventListener render = new AdEventListener() {
        @Override
        public void onCreated(ViewWrapper2 view, LifecycleListener lifecycle, TimeStampEngine timeStampEngine) {
            created.add(view);
        }

        @Override
        public void onVideoStarted() {
            heard.add("videoStarted");
        }

        @Override
        public void onVideoFinished(boolean completed) {
            heard.add("videoFinished");
        }

        @Override
        public void onDismissed() {
            heard.add("dismissed");
        }

        @Override
        public void onError(HighlanderException e) {
            heard.add("error " + e.getMessage());
        }

        @Override
        public void onPropertyChanged(String key, String value) {
        }
    };

    public WebAdJobsTest() throws Exception {
        server = new AdServer(0, new File("stubs/adserver/files"));
    }

    @After
    public void tearDown() {
        server.stop();
        executor.shutdownNow();
    }

    Map<String, String> properties() {
        Map<String, String> p = new HashMap<>();
        p.put("IMP_URL", server.getAddress() + "/track/imp");
        p.put("CLICK_URL", server.getAddress() + "/track/click");
        return p;
    }

    String creative(String name) throws Exception {
        return WebUtil.fetchString(new URL(server.getAddress() + "/web/" + name), new HashMap<String, String>());
    }

    List<String> beacons() {
        return server.received("track");
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    static void show(android.view.View view) {
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(WebView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 12, 22, 0));
    }

    @Test
    public void mraidAdShowsItsCreativeAndPlaysItsVideoOverIt() throws Exception {
        Map<String, String> p = properties();
        p.put("WEBVIEW_CONTENT", creative("mraid-video.html"));
        p.put("BASE_URL", server.getAddress() + "/web/");
        MraidAd ad = new MraidAd(app, config, p, engine, executor);
        ad.onResult(render);

        WebView web = MraidAd.getAdWebView(ad);
        ShadowWebView page = shadowOf(web);
        assertEquals(1, created.size());
        assertEquals(MraidAd.getRootLayout(ad), created.get(0).getView());
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("<video src=\"../video/clip.mp4\">"));
        assertEquals(server.getAddress() + "/web/", page.getLastLoadDataWithBaseURL().baseUrl);
        // The host shows the created view; the page's script runs once it is on screen.
        show(created.get(0).getView());
        assertEquals("javascript:" + MraidScripts.SCRIPT, page.getLastLoadedUrl());

        // Shown: the impression goes out 1.5 s later.
        ad.onComplete();
        await(() -> beacons().stream().anyMatch(b -> b.startsWith("/track/imp")));

        // The page hands over its video: it plays in a native player over the creative.
        MraidInterface bridge = (MraidInterface) page.getJavascriptInterface("MraidInterface");
        bridge.loadVideo(server.getAddress() + "/video/clip.mp4", "https://example.com/land");
        await(() -> created.size() == 2);
        ViewGroup root = MraidAd.getRootLayout(ad);
        assertEquals(root.getChildAt(root.getChildCount() - 1), MraidInterface.getVideoView(bridge));
        assertTrue(MraidInterface.getVideoView(bridge).getChildCount() > 0);
        bridge.startVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, root.getChildCount());
        assertTrue(heard.contains("videoStarted"));

        // mraid.open: click trackers, the engine told, the page's URL opened; mraid.close dismisses.
        WebViewClient client = page.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "mraid://open?url=https%3A%2F%2Fexample.com%2Fland"));
        assertEquals("https://example.com/land", nextStarted().getDataString());
        assertTrue(heard.contains("clicked"));
        await(() -> beacons().stream().anyMatch(b -> b.startsWith("/track/click")));
        // mraid.playVideo plays the URL in a second web view over the ad.
        assertTrue(client.shouldOverrideUrlLoading(web, "mraid://playVideo?uri=https%3A%2F%2Fexample.com%2Fv.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/v.mp4", shadowOf(MraidAd.getWebView(ad)).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "mraid://close"));
        assertTrue(heard.contains("dismissed"));
    }

    @Test
    public void mraidPageWithoutVideoIsCreatedWhenItSaysSo() throws Exception {
        Map<String, String> p = properties();
        p.put("WEBVIEW_CONTENT", "<p>no video</p>");
        p.put("JAVASCRIPT_INJECTION_ON_PAGE_FINISHED", "true");
        MraidAd ad = new MraidAd(app, config, p, engine, executor);
        ad.onResult(render);
        assertEquals(0, created.size());
        ((MraidInterface) shadowOf(MraidAd.getAdWebView(ad)).getJavascriptInterface("MraidInterface")).noVideoFound();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MraidAd.getRootLayout(ad), created.get(0).getView());
    }

    @Test
    public void htmlAdFiresImpressionOnShowAndClickTrackersOnManualClickThrough() throws Exception {
        Map<String, String> p = properties();
        p.put("WEBVIEW_CONTENT", creative("ad.html"));
        p.put("MANUAL_CLICKTHROUGH", "true");
        p.put("CLICK_PROPERTY", "https://example.com/land");
        p.put("WEBVIEW_SIZE_MEASURED", "true");
        p.put("AD_UNIT_SIZE_WIDTH", "320");
        p.put("AD_UNIT_SIZE_HEIGHT", "50");
        WebAdView ad = new WebAdView(app, config, p, engine, executor);
        ad.onResult(render);

        WebView web = WebAdView.getWebView(ad);
        assertEquals(1, created.size());
        assertEquals(web.getParent(), created.get(0).getView());
        assertTrue(web.getLayoutParams().width > 0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("HTML ad"));
        assertFalse(beacons().stream().anyMatch(b -> b.startsWith("/track/imp")));

        ad.onComplete();
        await(() -> beacons().stream().anyMatch(b -> b.startsWith("/track/imp")));

        tap(web);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/land", nextStarted().getDataString());
        await(() -> beacons().stream().anyMatch(b -> b.startsWith("/track/click")));
    }

    @Test
    public void urlAdLoadsItsUrlIntoTheAdWebView() throws Exception {
        Map<String, String> p = properties();
        p.put("BASE_URL", server.getAddress() + "/web/ad.html");
        // with no html, there is none to log
        p.put("SHOW_LOGS", "true");
        WebAdView ad = new WebAdView(app, config, p, engine, executor);
        ad.onResult(render);
        assertEquals(server.getAddress() + "/web/ad.html", shadowOf(WebAdView.getWebView(ad)).getLastLoadedUrl());
    }

    @Test
    public void jsHostLoadsItsPageAndRendersTheAdIntoItsWebView() throws Exception {
        Map<String, String> p = properties();
        p.put("WEBVIEW_CONTENT", creative("js.html"));
        p.put("BASE_URL", server.getAddress() + "/web/");
        List<LoadResult> results = new CopyOnWriteArrayList<>();
        AdWebHost host = new AdWebHost(app, config, p, engine, executor);
        new WebViewSetupTask(host, r -> results.add((LoadResult) r)).run();

        assertTrue(shadowOf(host.get()).getLastLoadDataWithBaseURL().data.contains("JSInterface.adLoaded()"));
        ((JSWebViewInterface) shadowOf(host.get()).getJavascriptInterface("JSInterface")).adLoaded();
        await(() -> results.size() == 1);
        assertTrue(results.get(0).getSuccess());

        // The ad in the page's own web view: created in a layout, impression 1.5 s after shown.
        AdError2 ad = results.get(0).getError();
        ad.onResult(render);
        assertEquals(host.get().getParent(), created.get(0).getView());
        ad.onComplete();
        await(() -> beacons().stream().anyMatch(b -> b.startsWith("/track/imp")));
    }

    @Test
    public void jsHostTimesOutAsSet() throws Exception {
        Map<String, String> p = properties();
        p.put("WEBVIEW_CONTENT", "<p>no answer</p>");
        p.put("JS_REQUEST_TIMEOUT", "100");
        List<LoadResult> results = new CopyOnWriteArrayList<>();
        new WebViewSetupTask(new AdWebHost(app, config, p, engine, executor), r -> results.add((LoadResult) r)).run();
        await(() -> results.size() == 1);
        assertFalse(results.get(0).getSuccess());
    }

    // Link routing rules.

    boolean route(CreativeType type, Map<String, String> session, String url, Mapper<Void, Void> clickTrackers) {
        WebView web = new WebView(app);
        ValueHolder<android.widget.RelativeLayout> layout = new ValueHolder<>();
        layout.push(new android.widget.RelativeLayout(app));
        layout.get().addView(web);
        WebAdView ad;
        try {
            Map<String, String> p = properties();
            p.put("WEBVIEW_CONTENT", "<p>x</p>");
            p.putAll(session);
            ad = new WebAdView(app, config, p, engine, executor);
        } catch (HighlanderException e) {
            throw new AssertionError(e);
        }
        return new WebViewClientUtils(app, type).shouldOverrideUrl(url, app, web, layout, ad.getParams(), render, WebAdView.getSettings(ad), engine, null,
                null, null, null, clickTrackers, WebAdView.getViewabilityTracker(ad), WebAdView.getTrackerBuilder(ad), ad.getPointState(), ad);
    }

    @Test
    public void linksRouteToStoreMailDeepLinkOrBrowser() throws Exception {
        Map<String, String> none = new HashMap<>();
        Mapper<Void, Void> noTrackers = v -> null;
        assertTrue(route(CreativeType.URL_WEBVIEW, none, "intent://x#Intent;scheme=app;package=com.example.game;end", noTrackers));
        assertEquals("market://details?id=com.example.game", nextStarted().getDataString());
        assertTrue(route(CreativeType.URL_WEBVIEW, none, "https://play.google.com/store/apps/details?id=a", noTrackers));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        assertTrue(route(CreativeType.URL_WEBVIEW, none, "game://level/2", noTrackers));
        assertEquals("game://level/2", nextStarted().getDataString());
        assertTrue(route(CreativeType.URL_WEBVIEW, none, "mailto:ads@example.com", noTrackers));
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        // A plain web link opens the browser only with CLICK_LAUNCHES.
        assertFalse(route(CreativeType.URL_WEBVIEW, none, "https://example.com/land", noTrackers));
        assertNull(nextStarted());
        Map<String, String> launches = new HashMap<>();
        launches.put("CLICK_LAUNCHES", "true");
        assertTrue(route(CreativeType.URL_WEBVIEW, launches, "https://example.com/land", noTrackers));
        assertEquals("https://example.com/land", nextStarted().getDataString());
        // DEEPLINK_URL wins over the tapped link, and its success trackers go out.
        Map<String, String> deepLink = new HashMap<>();
        deepLink.put("DEEPLINK_URL", "game://offer");
        deepLink.put("DEEPLINK_SUCCESS_URLS", server.getAddress() + "/track/deeplink");
        assertTrue(route(CreativeType.URL_WEBVIEW, deepLink, "https://example.com/land", noTrackers));
        assertEquals("game://offer", nextStarted().getDataString());
        await(() -> beacons().stream().anyMatch(b -> b.startsWith("/track/deeplink")));
    }

    @Test
    public void closeUrlDismissesWithoutOpeningAnything() {
        Map<String, String> session = new HashMap<>();
        session.put("CLOSE_URL", "https://example.com/close");
        assertTrue(route(CreativeType.URL_WEBVIEW, session, "https://example.com/close", v -> {
            heard.add("trackers");
            return null;
        }));
        assertEquals(List.of("dismissed"), heard);
        assertNull(nextStarted());
    }

    @Test
    public void clickTrackersFireOnceForTwoTaps() {
        WebView web = new WebView(app);
        ValueHolder<android.widget.RelativeLayout> layout = new ValueHolder<>();
        Map<String, String> session = new HashMap<>();
        WebViewClientUtils utils = new WebViewClientUtils(app, CreativeType.URL_WEBVIEW);
        Mapper<Void, Void> trackers = v -> {
            heard.add("trackers");
            return null;
        };
        new ClickTrackerRunnable(utils, layout, web, session, engine, trackers).run();
        new ClickTrackerRunnable(utils, layout, web, session, engine, trackers).run();
        assertEquals(List.of("clicked", "trackers"), heard);
    }

    @Test
    public void conditionalPropertiesRewriteTheTappedUrl() {
        Map<String, String> session = new HashMap<>();
        session.put("CLICK_LAUNCHES", "true");
        session.put("URL_REDIRECT_IDENTIFIERS", "OVERRIDE_URL_LOADING_URL<-!->OVERRIDE_URL_LOADING_URL<-!->[?&]dest=([^&]+)");
        assertTrue(route(CreativeType.URL_WEBVIEW, session, "https://redirect.example/r?dest=https://example.com/land&x=1", v -> null));
        assertEquals("https://example.com/land", nextStarted().getDataString());
    }

    @Test(expected = HighlanderException.class)
    public void blankMraidContentIsAnError() throws Exception {
        Map<String, String> p = properties();
        p.put("WEBVIEW_CONTENT", " ");
        new MraidAd(app, config, p, engine, executor);
    }

    @Test(expected = HighlanderException.class)
    public void webAdWithNeitherHtmlNorUrlIsAnError() throws Exception {
        new WebAdView(app, config, properties(), engine, executor);
    }
}
