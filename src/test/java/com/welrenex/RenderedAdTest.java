package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.android.configuration.AdSpec;
import com.welrenex.engine.AdEngineImpl;
import com.welrenex.engine.loader.LoadedAd;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import adserver.AdServer;

/**
 * From the slot to a rendered ad: an app's presenter asks AdEngineImpl for an ad of placement p1,
 * whose config has two ad sources (the first names a schema the server does not have, the second
 * the schema schemas/ads.json), against the ad server stand-in; then the rules AdProvider applies
 * to a slot's label and the redirect engine.
 */
@RunWith(RobolectricTestRunner.class)
public class RenderedAdTest {

    final ExecutorService executor = Executors.newCachedThreadPool();
    AdServer server;

    /** The stand-in's files, the second ad source of p1 asking for the given ad types. */
    void serve(String adTypes) throws Exception {
        Path from = new File("stubs/adserver/files").toPath();
        Path to = Files.createTempDirectory("adserver");
        try (java.util.stream.Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, to.resolve(from.relativize(file).toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path config = to.resolve("config/p1.json");
        Files.writeString(config, Files.readString(config).replace("\"adTypePriority\": \"1,2\"", "\"adTypePriority\": \"" + adTypes + "\""));
        server = new AdServer(0, to.toFile());
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
        AdClientManager.clientCache.clear();
        AdEngineImpl.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The app's side: what the engine tells its presenter. */
    static class Presenter implements AdViewCallbacks {
        final List<String> heard = new CopyOnWriteArrayList<>();
        volatile AdLoader3 loader;
        volatile LoadedAd ad;

        @Override public String getPlacementId() { return "p1"; }
        @Override public String getAdUnitId() { return "p1"; }
        @Override public AdPlacementType getAdSession() { return AdPlacementType.AFTER_EXIT_HOME; }
        @Override public GDPR getGdpr() { return GDPR.DOES_NOT_APPLY; }
        @Override public GDPRConsent getGdprConsent() { return GDPRConsent.CONSENTED; }
        @Override public Map<String, String> getExtras() { return new HashMap<>(); }
        @Override public void setListener(SerializableBase listener) { heard.add("setListener"); }
        @Override public void setConfig(AdLoader3 loader) { this.loader = loader; }
        @Override public AdLoader3 getConfig() { return loader; }
        @Override public void adLoaded() { heard.add("adLoaded"); }
        @Override public void destroy() { heard.add("destroy"); }
        @Override public void setLoadedAd(LoadedAd ad) { heard.add("setLoadedAd"); this.ad = ad; }
    }

    AdEngineImpl engine() {
        return (AdEngineImpl) AdEngineImpl.getInstance(new AdConfig2(RuntimeEnvironment.getApplication(), executor));
    }

    /** The render engine the schema had built for a loaded ad. */
    static AdEventListener4 renderer(LoadedAd ad) {
        AdStartHandler start = (AdStartHandler) AdRequestImpl.getCallback((AdRequestImpl) ad.getRefreshedAd());
        return ((AdRenderDelegate) ((AdViewListener) start.startCallback).adView).renderer;
    }

    LoadedAd loadAndPresent(String adTypes) throws Exception {
        serve(adTypes);
        AdEngineImpl engine = engine();
        engine.attached();
        Presenter presenter = new Presenter();
        engine.loadAd(presenter);
        await(() -> presenter.heard.contains("adLoaded"));
        engine.presentIfLoaded(presenter);
        await(() -> presenter.ad != null);
        LoadedAd ad = presenter.ad;
        assertEquals(101, ad.getTerminationType().getCode());
        ViewGroup placement = (ViewGroup) ad.getRefreshedAd().getConfig().getView();
        await(() -> placement.getChildCount() == 1);
        // the first source's schema is missing: that slot is in the event log, sent when the app stops
        engine.detached();
        await(() -> server.received("log").toString().contains("\"level\":19"));
        assertTrue(server.received("log").toString().contains("{\"key\":\"PartnerAdSourceId\",\"value\":\"102\"}"));
        return ad;
    }

    static boolean holdsWebView(View view) {
        if (view instanceof WebView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsWebView(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aVastCreativeIsLoadedThroughTheWaterfallAndRendered() throws Exception {
        LoadedAd ad = loadAndPresent("1");
        assertTrue(renderer(ad) instanceof VastAdController);
    }

    @Test
    public void anMraidCreativeIsLoadedThroughTheWaterfallAndRendered() throws Exception {
        LoadedAd ad = loadAndPresent("2");
        assertTrue(renderer(ad) instanceof MraidAd);
        assertTrue(holdsWebView((View) ad.getRefreshedAd().getConfig().getView()));
    }

    @Test
    public void anHtmlCreativeIsLoadedThroughTheWaterfallAndRendered() throws Exception {
        LoadedAd ad = loadAndPresent("3");
        assertTrue(renderer(ad) instanceof WebAdView);
        assertTrue(holdsWebView((View) ad.getRefreshedAd().getConfig().getView()));
    }

    @Test
    public void aCancelledLoadPresentsNothingAndAPresentedAdIsConsumed() throws Exception {
        serve("3");
        AdEngineImpl engine = engine();
        Presenter presenter = new Presenter();
        assertFalse(engine.isAdLoaded(presenter));
        engine.loadAd(presenter);
        await(() -> presenter.heard.contains("adLoaded"));
        assertTrue(engine.isAdLoaded(presenter));
        engine.cancel(presenter);
        await(() -> presenter.heard.contains("destroy"));
        assertFalse(engine.isAdLoaded(presenter));
        engine.presentIfLoaded(presenter);

        Presenter next = new Presenter();
        engine.loadAd(next);
        await(() -> next.heard.contains("adLoaded"));
        engine.presentIfLoaded(next);
        await(() -> next.ad != null);
        assertFalse(engine.isAdLoaded(next));
        assertNull(presenter.ad);
    }

    AdListener create(String label, String cv, AdSpec spec) {
        AdSlotConfig slot = new AdSlotConfig(7, 7, label, 1, 30, Arrays.asList(spec.adType), 0, 0, 0, false, 0, 0);
        return new AdProvider(RuntimeEnvironment.getApplication(), new AdConfig2(RuntimeEnvironment.getApplication(), executor),
                () -> () -> slot, cv, 199, executor).create(spec, new HashMap<>());
    }

    @Test
    public void theLabelPicksTheSchemaByBuildVersionAndKeepsTabletsAndPhonesApart() throws Exception {
        serve("1,2");
        String ads = server.getAddress() + "/schemas/ads.json";
        String gone = server.getAddress() + "/schemas/gone.json";
        String ranged = "CV_RANGE_10_20=" + ads + ";DEFAULT_SCHEMA=" + gone;
        assertTrue(create(ranged, "15", AdSpec.STATIC_INTERSTITIAL) instanceof AdRequestImpl);
        assertTrue(create(ranged, "25", AdSpec.STATIC_INTERSTITIAL) instanceof AdProviderListener);
        assertTrue(create(ranged + ";SCHEMA_15=" + gone, "15", AdSpec.STATIC_INTERSTITIAL) instanceof AdProviderListener);
        assertTrue(create("SCHEMA_25=" + ads, "25", AdSpec.STATIC_INTERSTITIAL) instanceof AdRequestImpl);
        assertTrue(create("SCHEMA_25=" + ads, "26", AdSpec.STATIC_INTERSTITIAL) instanceof AdapterCallbackWrapperAlt);

        assertTrue(create("TABLET_ONLY=1;DEFAULT_SCHEMA=" + ads, "25", AdSpec.STATIC_INTERSTITIAL) instanceof AdapterHolder);
        assertTrue(create("PHONE_ONLY=1;DEFAULT_SCHEMA=" + ads, "25", AdSpec.STATIC_INTERSTITIAL) instanceof AdRequestImpl);
        RuntimeEnvironment.setQualifiers("sw600dp");
        assertTrue(create("PHONE_ONLY=1;DEFAULT_SCHEMA=" + ads, "25", AdSpec.STATIC_INTERSTITIAL) instanceof AdapterCallbackWrapper);
        assertTrue(create("TABLET_ONLY=1;DEFAULT_SCHEMA=" + ads, "25", AdSpec.STATIC_INTERSTITIAL) instanceof AdRequestImpl);
    }

    @Test
    public void theRedirectAnswerIsMergedUnlessSkippedAndNoAdsStopsTheLoad() throws Exception {
        serve("1,2");
        String label = "DEFAULT_SCHEMA=" + server.getAddress() + "/schemas/ads.json";
        String html = new String(Files.readAllBytes(new File("stubs/adserver/files/web/ad.html").toPath()), "UTF-8");

        AdRequestImpl ad = (AdRequestImpl) create(label, "25", AdSpec.STATIC_INTERSTITIAL);
        assertEquals(html, ad.getSession().get("REDIRECT_RESPONSE"));
        assertEquals(html, ad.getSession().get("WEBVIEW_CONTENT"));

        AdRequestImpl skipped = (AdRequestImpl) create(label + ";SKIP_REDIRECT=true", "25", AdSpec.STATIC_INTERSTITIAL);
        assertNull(skipped.getSession().get("WEBVIEW_CONTENT"));

        assertTrue(create(label + ";ERROR_NO_ADS=true", "25", AdSpec.STATIC_INTERSTITIAL) instanceof AdapterDelegate);
    }
}
