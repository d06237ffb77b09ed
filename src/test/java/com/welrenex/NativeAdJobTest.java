package com.welrenex;

import static com.welrenex.PostitialJobTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrenex.android.AdEventsListener;
import com.welrenex.android.nativeads.InflatedWelreNexNativeViewBinder;
import com.welrenex.android.nativeads.WelreNexNativeAd;
import com.welrenex.engine.AdEngineImpl;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import adserver.AdServer;

/**
 * A native ad as an app shows it in its own layout, against the ad server stand-in (placement n1:
 * its slot gives the native assets and trackers; i1 gives none).
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdJobTest {

    final AdServer server;
    final List<String> heard = new CopyOnWriteArrayList<>();
    final AdEventsListener app = new AdEventsAdapter() {
        @Override
        public void adLoaded() {
            heard.add("adLoaded");
        }

        @Override
        public void adImpression() {
            heard.add("adImpression");
        }

        @Override
        public void adClicked() {
            heard.add("adClicked");
        }

        @Override
        public void adFailedToLoad() {
            heard.add("adFailedToLoad");
        }
    };
    Activity activity;
    LinearLayout layout;
    TextView title;
    TextView cta;
    FrameLayout media;
    ImageView icon;

    public NativeAdJobTest() throws Exception {
        server = new AdServer(0, new File("stubs/adserver/files"));
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    boolean tracked(String name) {
        for (String beacon : server.received("track")) {
            if (beacon.startsWith("/track/" + name + " ")) {
                return true;
            }
        }
        return false;
    }

    /** The app's layout with its views, and its native ad loaded for the placement. */
    WelreNexNativeAd loadedAd(String placement) throws Exception {
        return loadedAd(placement, false);
    }

    WelreNexNativeAd loadedAd(String placement, boolean verified) throws Exception {
        AdEngineImpl.instance = null;
        AdClientManager.clientCache.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new LinearLayout(activity);
        title = add(new TextView(activity), 1);
        add(new TextView(activity), 2);
        cta = add(new TextView(activity), 3);
        media = add(new FrameLayout(activity), 4);
        icon = add(new ImageView(activity), 5);
        add(new ImageView(activity), 6);
        WelreNexNativeAd nativeAd = new WelreNexNativeAd(activity, placement, app, new HashMap<>(),
                new InflatedWelreNexNativeViewBinder(layout, 1, 2, 3, 4, 5, 6));
        if (verified) {
            nativeAd.loadVerifiedPreloadedAd();
        } else {
            nativeAd.loadAd();
        }
        await(() -> heard.contains("adLoaded"));
        assertTrue(nativeAd.isAdLoaded());
        return nativeAd;
    }

    <V extends View> V add(V view, int id) {
        view.setId(id);
        layout.addView(view);
        return view;
    }

    @Test
    public void renderedAdFillsTheAppLayoutFiresImpressionsAndOpensItsLinkOnClick() throws Exception {
        WelreNexNativeAd nativeAd = loadedAd("n1");
        nativeAd.renderAd();
        await(() -> heard.contains("adImpression") && icon.getDrawable() != null);
        assertEquals("Sunny Day", title.getText().toString());
        assertEquals("Install", cta.getText().toString());
        assertEquals(1, media.getChildCount());
        await(() -> tracked("native-impression"));

        layout.performClick();
        await(() -> heard.contains("adClicked") && tracked("native-click"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example/app", opened.getDataString());
    }

    @Test
    public void assetsTheAdLacksLeaveTheirImageEmptyAndTheButtonGetsTheDefaultWord() throws Exception {
        WelreNexNativeAd nativeAd = loadedAd("i1");
        nativeAd.renderAd();
        await(() -> heard.contains("adImpression"));
        assertNull(icon.getDrawable());
        assertEquals("Learn more", cta.getText().toString());
    }

    @Test
    public void onlyTheFirstLoadOfAnInstanceRunsAndAFailedLoadReachesTheApp() throws Exception {
        WelreNexNativeAd nativeAd = loadedAd("n1");
        nativeAd.loadAd();
        nativeAd.loadVerifiedPreloadedAd();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("adLoaded"), heard);
        nativeAd.cancel();
        assertFalse(nativeAd.isAdLoaded());

        // a placement the server has no config for
        WelreNexNativeAd unknown = new WelreNexNativeAd(activity, "none", app, new HashMap<>(),
                new InflatedWelreNexNativeViewBinder(layout, 1, 2, 3, 4, 5, 6));
        unknown.loadAd();
        await(() -> heard.contains("adFailedToLoad"));
        assertFalse(unknown.isAdLoaded());

        // the refused placement stops no other: one never loaded before gets its config and ad
        WelreNexNativeAd next = new WelreNexNativeAd(activity, "i1", app, new HashMap<>(),
                new InflatedWelreNexNativeViewBinder(layout, 1, 2, 3, 4, 5, 6));
        next.loadAd();
        await(() -> Collections.frequency(heard, "adLoaded") == 2);
        assertTrue(next.isAdLoaded());
    }

    @Test
    public void aVerifiedPreloadedAdRendersIntoTheGivenBinderAndItsPrivacyIconOpensThePrivacyPage() throws Exception {
        WelreNexNativeAd nativeAd = loadedAd("n1", true);
        nativeAd.renderVerifiedPreloadedAd(new InflatedWelreNexNativeViewBinder(layout, 1, 2, 3, 4, 5, 6));
        await(() -> "Sunny Day".equals(title.getText().toString()));
        layout.findViewById(6).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://shop.example/privacy", opened.getDataString());
    }
}
