package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welrenex.activities.PostitialActivity;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.engine.AdEngineImpl;
import com.welrenex.engine.loader.LoadedAd;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;

import adserver.AdServer;

/**
 * The postitial as an app drives it (attach on resume, detach on pause) against the ad server
 * stand-in. The engine loads the server's ad; the test then hands the presenter an ad of its own,
 * whose callbacks it sees.
 */
@RunWith(RobolectricTestRunner.class)
public class PostitialJobTest {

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
    };

    public PostitialJobTest() throws Exception {
        server = new AdServer(0, new File("stubs/adserver/files"));
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
        // a new app in each test: the process-wide trigger manager and client cache start over
        ArchTriggerManager.INSTANCE.blankingEnabled = false;
        AdClientManager.clientCache.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Intent awaitStarted() throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void goingHomeShowsTheLoadedAdOverTheHomeScreenUntilItsCloseButton() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        AdEngineImpl.instance = null;
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        PostitialAd postitial = new PostitialAd(activity, "p1", app, new HashMap<>(), GDPR.DOES_NOT_APPLY,
                GDPRConsent.CONSENTED, false, "0", nothing -> null);
        postitial.attach(activity);
        await(() -> heard.contains("adLoaded"));
        assertFalse(server.received("config").isEmpty());

        BuiltAd ad = new BuiltAd(new View(activity));
        AdLoader3 loader = new AdLoader3(postitial.config, null, null, null, null, null, null, false, false, null, postitial.presenter);
        AdLoader3.setAd(loader, new LoadedAd(new AdSlotConfig(101, 101, "", 2, 30, Arrays.asList(1), 0, 0, 0, false, 0, 0), 1, ad));
        postitial.presenter.setConfig(loader);

        // home: the system closes its dialogs, then the app's activity pauses and stops
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ArchTriggerManager.getInstance().blankingController.isShowing());
        screen.pause();
        postitial.detach();
        screen.stop();

        Intent started = awaitStarted();
        assertEquals(PostitialActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1848, started.getIntExtra("LOADED_AD", -1));
        await(() -> heard.contains("adImpression"));
        ViewGroup window = OverlayAdPresenter.getRootView(postitial.presenter);
        assertTrue(window.isAttachedToWindow());
        assertSame(window.findViewById(ResourceIds.AD_CONTAINER), ad.view.getParent());
        assertTrue(ad.heard.contains("impression"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(ArchTriggerManager.getInstance().blankingController.isShowing());

        PostitialActivity shown = Robolectric.buildActivity(PostitialActivity.class, started).setup().get();
        window.findViewById(ResourceIds.CLOSE_BUTTON).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isFinishing());
        assertFalse(window.isAttachedToWindow());
        assertTrue(ad.heard.contains("dismissed"));
    }
}
