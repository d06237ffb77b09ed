package com.welrenex;

import static com.welrenex.PostitialJobTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welrenex.activities.InterstitialActivity;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.WelreNexInterstitialAd;
import com.welrenex.engine.AdEngineImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;

import adserver.AdServer;

/**
 * An interstitial as an app uses it, against the ad server stand-in (placement i1: the ads of schemas/ads.json).
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialJobTest {

    final AdServer server;
    final List<String> heard = new CopyOnWriteArrayList<>();
    final AdEventsListener app = new AdEventsAdapter() {
        @Override
        public void adLoaded() {
            heard.add("adLoaded");
        }

        @Override
        public void adDismissed() {
            heard.add("adDismissed");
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
        public void videoStarted() {
            heard.add("videoStarted");
        }

        @Override
        public void videoCompleted(boolean skipped) {
            heard.add("videoCompleted " + skipped);
        }
    };

    public InterstitialJobTest() throws Exception {
        server = new AdServer(0, new File("stubs/adserver/files"));
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
        // a new app in each test: the process-wide engine and client cache start over
        AdEngineImpl.instance = null;
        AdClientManager.clientCache.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadedInterstitialShowsFullScreenReportsItsEventsAndClosesWithItsButton() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WelreNexInterstitialAd interstitial = new WelreNexInterstitialAd(activity, "i1", app);
        interstitial.loadAd();
        await(() -> heard.contains("adLoaded"));
        interstitial.onAttached(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());

        InterstitialActivity shown = Robolectric.buildActivity(InterstitialActivity.class, started).setup().get();
        await(() -> heard.contains("adImpression"));
        BannerAdController ad = InterstitialAdPresenter.getCurrentAd(interstitial.presenter);
        assertSame(shown.findViewById(ResourceIds.containerId), ((View) ad.getConfig().getView()).getParent());

        // the window makes the video's surface: the clip plays, muted, to its end
        AdData video = RecordingRenderHost.surfaceUp(shown.getWindow().getDecorView());
        await(() -> heard.containsAll(Arrays.asList("videoStarted", "videoCompleted false"))
                && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0, 100);
        assertFalse(heard.contains("videoCompleted true"));
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        await(() -> heard.contains("adClicked"), 100);

        shown.findViewById(ResourceIds.closeButton).performClick();
        await(() -> heard.contains("adDismissed"));
        assertTrue(shown.isFinishing());
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void twoPlacementsLoadedAtOnceEachLoadByItsSecondRequestAtTheLatest() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the app holds its ads and listeners, as the SDK holds the listeners weakly
        List<WelreNexInterstitialAd> ads = new ArrayList<>();
        List<AdEventsListener> listeners = new ArrayList<>();
        Consumer<String> load = placement -> {
            WelreNexInterstitialAd ad = new WelreNexInterstitialAd(activity, placement, PostitialJobTest.heardAs(placement, heard, listeners));
            ads.add(ad);
            ad.loadAd();
        };
        load.accept("i1");
        load.accept("p1");
        await(() -> heard.size() == 2);
        // while one placement's config is asked for, the other's ask is passed over and its load
        // fails; the app's next ad for it asks again
        for (String answer : new ArrayList<>(heard)) {
            if (answer.endsWith("adFailedToLoad")) {
                load.accept(answer.split(" ")[0]);
            }
        }
        await(() -> heard.containsAll(Arrays.asList("i1 adLoaded", "p1 adLoaded")));
    }
}
