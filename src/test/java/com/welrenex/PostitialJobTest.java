package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrenex.activities.PostitialActivity;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.android.postitial.WelreNexPostitial;
import com.welrenex.engine.AdEngineImpl;
import com.welrenex.engine.loader.LoadedAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;

import adserver.AdServer;

/**
 * The postitial as an app drives it (attach on resume, detach on pause) against the ad server
 * stand-in. The first test hands the presenter an ad of its own, whose callbacks it sees; the others
 * show the server's ads over one app's life, with no reset between its steps.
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
        // a new app in each test: the process-wide engine, trigger manager and client cache start over
        AdEngineImpl.instance = null;
        ArchTriggerManager.INSTANCE.blankingEnabled = false;
        AdClientManager.clientCache.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        await(condition, 0);
    }

    /** Runs the main looper, its clock moved on stepMs a step, until the condition holds. */
    static void await(Callable<Boolean> condition, long stepMs) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMs));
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

    ActivityController<Activity> screen;
    /** The app's postitial listeners, held by the app as the SDK holds them weakly. */
    final List<AdEventsListener> listeners = new CopyOnWriteArrayList<>();

    /** An app's listener for one placement's ad: what it hears goes into heard, after the placement. */
    static AdEventsListener heardAs(String placement, List<String> heard, List<AdEventsListener> listeners) {
        AdEventsListener listener = new AdEventsAdapter() {
            @Override
            public void adLoaded() {
                heard.add(placement + " adLoaded");
            }

            @Override
            public void adFailedToLoad() {
                heard.add(placement + " adFailedToLoad");
            }

            @Override
            public void adImpression() {
                heard.add(placement + " adImpression");
            }

            @Override
            public void adClicked() {
                heard.add(placement + " adClicked");
            }
        };
        listeners.add(listener);
        return listener;
    }

    /** A postitial the app's screen attaches, once its load is answered. */
    WelreNexPostitial attached(String placement) throws Exception {
        AdEventsListener listener = heardAs(placement, heard, listeners);
        WelreNexPostitial postitial = new WelreNexPostitial(screen.get(), placement, listener);
        postitial.onAttached(screen.get());
        await(() -> heard.contains(placement + " adLoaded"));
        return postitial;
    }

    /** The user goes home: the system closes its dialogs, then the app's screen pauses and stops. */
    void leave(WelreNexPostitial postitial) {
        screen.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause();
        postitial.onDetached();
        screen.stop();
    }

    /** The postitial shown over the home screen is closed with the back key and the user comes back. */
    void closeAndComeBack(Intent shown) {
        assertEquals(PostitialActivity.class.getName(), shown.getComponent().getClassName());
        ActivityController<PostitialActivity> postitialScreen = Robolectric.buildActivity(PostitialActivity.class, shown).setup();
        postitialScreen.get().onBackPressed();
        postitialScreen.pause().stop().destroy();
        screen.restart().resume();
    }

    static void stay(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void postitialsShowOnTwoLeavesThenTwoMorePlacementsLoadEachFromItsOwnConfig() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        screen = Robolectric.buildActivity(Activity.class).setup();
        WelreNexPostitial postitial = attached("day10");
        leave(postitial);
        closeAndComeBack(awaitStarted());
        long back = System.currentTimeMillis();
        // the app's screen resumes: its postitial loads the ad for the next leave
        postitial.onAttached(screen.get());
        await(() -> Collections.frequency(heard, "day10 adLoaded") == 2);
        leave(postitial);
        closeAndComeBack(awaitStarted());
        await(() -> Collections.frequency(heard, "day10 adImpression") == 2);
        // the user stays in the app past the SDK's stop, 5 s after the app first went to the background
        stay(back + 6000 - System.currentTimeMillis());
        attached("day1");
        attached("p1");
        List<String> asked = new ArrayList<>();
        for (String query : server.received("config")) {
            String key = new JSONObject(query).getString("key");
            if (!asked.contains(key)) {
                asked.add(key);
            }
        }
        assertEquals(Arrays.asList("day10", "day1", "p1"), asked);
    }

    @Test
    public void theDaysCountStopsTheSecondShow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        screen = Robolectric.buildActivity(Activity.class).setup();
        // placement day1: one ad a day
        WelreNexPostitial postitial = attached("day1");
        leave(postitial);
        closeAndComeBack(awaitStarted());
        postitial.onAttached(screen.get());
        await(() -> heard.contains("day1 adFailedToLoad"));
        leave(postitial);
        stay(2000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, Collections.frequency(heard, "day1 adImpression"));
    }

    @Test
    public void aPostitialTappedAsAUserTapsItReachesTheAppsAdClicked() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowSettings.setCanDrawOverlays(true);
        screen = Robolectric.buildActivity(Activity.class).setup();
        WelreNexPostitial postitial = attached("p1");
        OverlayAdPresenter presenter = postitial.controller.presenter;
        leave(postitial);
        Robolectric.buildActivity(PostitialActivity.class, awaitStarted()).setup();
        await(() -> heard.contains("p1 adImpression"));
        // the overlay's window makes the video's surface; the clip plays to its end, then the user taps it
        AdData video = RecordingRenderHost.surfaceUp(OverlayAdPresenter.getRootView(presenter));
        await(() -> !video.isPlaying() && video.getCurrentPosition() > 0, 100);
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        await(() -> heard.contains("p1 adClicked"), 100);
    }
}
