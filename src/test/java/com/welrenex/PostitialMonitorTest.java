package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.welrenex.activities.PostitialActivity;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.android.postitial.WelreNexPostitial;
import com.welrenex.engine.AdEngineImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * The activity monitor's verdict when the app's activity pauses, without the home key: the
 * postitial loaded from the ad server stand-in shows only once the app has left the front.
 */
@RunWith(RobolectricTestRunner.class)
public class PostitialMonitorTest {

    final AdServer server;
    final List<String> heard = new CopyOnWriteArrayList<>();
    final AdEventsListener app = new AdEventsAdapter() {
        @Override
        public void adLoaded() {
            heard.add("adLoaded");
        }
    };

    public PostitialMonitorTest() throws Exception {
        server = new AdServer(0, new File("stubs/adserver/files"));
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
        AdEngineImpl.instance = null;
        // a new app in each test: the process-wide trigger manager and client cache start over
        ArchTriggerManager.INSTANCE.blankingEnabled = false;
        AdClientManager.clientCache.clear();
    }

    final List<PostitialAd> made = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // the engine is process-wide: no load of these postitials may go on into the next test
        for (PostitialAd postitial : made) {
            postitial.cancel2();
        }
        server.stop();
    }

    @Test
    public void leavingTheAppShowsTheLoadedAdButAnotherActivityOfTheAppInFrontDoesNot() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        PostitialAd postitial = new PostitialAd(first.get(), "p1", app, new HashMap<>(), GDPR.DOES_NOT_APPLY,
                GDPRConsent.CONSENTED, false, "0", nothing -> null);
        made.add(postitial);
        postitial.attach(first.get());
        PostitialJobTest.await(() -> heard.size() == 1);

        // the app opens its second activity: the first pauses, the second comes to the front
        first.pause();
        postitial.detach();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        postitial.attach(second.get());
        first.stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // another app comes to the front: the last activity pauses and stops
        second.pause();
        postitial.detach();
        second.stop();
        Intent started = PostitialJobTest.awaitStarted();
        assertEquals(PostitialActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aLoadedAdOpensTheOverlayPermissionScreenOnlyWithAutoPermission() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WelreNexPostitial off = new WelreNexPostitial(activity, "p1", app);
        off.setAutoPermission(false);
        off.onAttached(activity);
        made.add(off.controller);
        PostitialJobTest.await(() -> heard.size() == 1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        WelreNexPostitial on = new WelreNexPostitial(activity, "p1", app);
        on.onAttached(activity);
        made.add(on.controller);
        PostitialJobTest.await(() -> heard.size() == 2);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
