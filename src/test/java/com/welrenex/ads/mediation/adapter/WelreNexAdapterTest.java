package com.welrenex.ads.mediation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.welrenex.AdClientManager;
import com.welrenex.AdServerEnvironment;
import com.welrenex.RecordingRenderHost;
import com.welrenex.ResourceIds;
import com.welrenex.activities.InterstitialActivity;
import com.welrenex.engine.AdEngineImpl;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;

import adserver.AdServer;

/**
 * The AdMob adapter as AdMob drives it (created by class name), against the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WelreNexAdapterTest {

    final AdServer server;
    final List<String> heard = new CopyOnWriteArrayList<>();
    Activity activity;

    public WelreNexAdapterTest() throws Exception {
        server = new AdServer(0, new File("stubs/adserver/files"));
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
        // a new app in each test: the process-wide engine and client cache start over
        AdEngineImpl.instance = null;
        AdClientManager.clientCache.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out: " + heard, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** What AdMob created, held as AdMob holds it: the SDK keeps its listeners weakly. */
    final List<Object> created = new ArrayList<>();

    Object adapter() throws Exception {
        Object adapter = Class.forName("com.welrenex.ads.mediation.adapter.WelreNexAdapter").getDeclaredConstructor().newInstance();
        created.add(adapter);
        return adapter;
    }

    InterstitialActivity show(WelreNexAdapter adapter, Runnable show) throws Exception {
        show.run();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(InterstitialActivity.class, started).setup().get();
    }

    final MediationRewardedVideoAdListener rewardedListener = new MediationRewardedVideoAdListener() {
        public void onAdLoaded(MediationRewardedVideoAdAdapter a) { heard.add("loaded"); }
        public void onAdFailedToLoad(MediationRewardedVideoAdAdapter a, int code) { heard.add("failed " + code); }
        public void onAdOpened(MediationRewardedVideoAdAdapter a) { heard.add("opened"); }
        public void onVideoStarted(MediationRewardedVideoAdAdapter a) { heard.add("started"); }
        public void onRewarded(MediationRewardedVideoAdAdapter a, RewardItem r) { heard.add("rewarded " + r.getAmount()); }
        public void onAdClosed(MediationRewardedVideoAdAdapter a) { heard.add("closed"); }
    };

    @Test
    public void interstitialAndBannerLoadShowAndReportToAdMob() throws Exception {
        WelreNexAdapter adapter = (WelreNexAdapter) adapter();
        ((MediationInterstitialAdapter) adapter).requestInterstitialAd(activity, new MediationInterstitialListener() {
            public void onAdLoaded(MediationInterstitialAdapter a) { heard.add("loaded"); }
            public void onAdFailedToLoad(MediationInterstitialAdapter a, int code) { heard.add("failed " + code); }
            public void onAdOpened(MediationInterstitialAdapter a) { heard.add("opened"); }
            public void onAdLeftApplication(MediationInterstitialAdapter a) { heard.add("left"); }
            public void onAdClosed(MediationInterstitialAdapter a) { heard.add("closed"); }
        }, "i1");
        await(() -> heard.contains("loaded"));
        InterstitialActivity shown = show(adapter, adapter::showInterstitial);
        await(() -> heard.containsAll(Arrays.asList("opened", "left")));
        shown.findViewById(ResourceIds.closeButton).performClick();
        await(() -> heard.contains("closed"));

        heard.clear();
        MediationBannerAdapter banner = (MediationBannerAdapter) adapter();
        banner.requestBannerAd(activity, new MediationBannerListener() {
            public void onAdLoaded(MediationBannerAdapter a) { heard.add("banner loaded"); }
            public void onAdFailedToLoad(MediationBannerAdapter a, int code) { heard.add("banner failed " + code); }
            public void onAdOpened(MediationBannerAdapter a) { heard.add("banner opened"); }
            public void onAdClicked(MediationBannerAdapter a) { heard.add("banner clicked"); }
            public void onAdLeftApplication(MediationBannerAdapter a) { heard.add("banner left"); }
            public void onAdClosed(MediationBannerAdapter a) { heard.add("banner closed"); }
        }, "a1");
        activity.setContentView(banner.getBannerView());
        await(() -> heard.containsAll(Arrays.asList("banner loaded", "banner opened")));

        ((MediationNativeAdapter) adapter()).requestNativeAd(activity, new MediationNativeListener() {
            public void onAdLoaded(MediationNativeAdapter a) { heard.add("native loaded"); }
            public void onAdFailedToLoad(MediationNativeAdapter a, int code) { heard.add("native failed " + code); }
            public void onAdOpened(MediationNativeAdapter a) { heard.add("native opened"); }
            public void onAdClicked(MediationNativeAdapter a) { heard.add("native clicked"); }
            public void onAdLeftApplication(MediationNativeAdapter a) { heard.add("native left"); }
            public void onAdClosed(MediationNativeAdapter a) { heard.add("native closed"); }
        }, "n1");
        await(() -> heard.contains("native loaded"));
    }

    @Test
    public void rewardedVideoPaysOnceWhenCompletedAndNothingWhenSkipped() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        WelreNexAdapter adapter = (WelreNexAdapter) adapter();
        adapter.loadAd(activity, rewardedListener, "r1");
        await(() -> heard.contains("loaded"));
        InterstitialActivity shown = show(adapter, adapter::showVideo);
        await(() -> heard.contains("opened"));
        // the window makes the video's surface: the clip plays to its end
        RecordingRenderHost.surfaceUp(shown.getWindow().getDecorView());
        await(() -> heard.containsAll(Arrays.asList("started", "rewarded 1")));
        shown.findViewById(ResourceIds.closeButton).performClick();
        await(() -> heard.contains("closed"));
        assertEquals(1, Collections.frequency(heard, "rewarded 1"));

        heard.clear();
        WelreNexAdapter skipped = (WelreNexAdapter) adapter();
        skipped.loadAd(activity, rewardedListener, "r1");
        await(() -> heard.contains("loaded"));
        shown = show(skipped, skipped::showVideo);
        RecordingRenderHost.surfaceUp(shown.getWindow().getDecorView());
        await(() -> heard.contains("started"));
        // closed before the clip's end
        shown.findViewById(ResourceIds.closeButton).performClick();
        await(() -> heard.contains("closed"));
        assertTrue(heard.containsAll(Arrays.asList("loaded", "opened")));
        assertFalse(heard.contains("rewarded 1"));
    }

    @Test
    public void aPlacementTheServerDoesNotFillReachesAdMobAsFailureCodeZero() throws Exception {
        ((WelreNexAdapter) adapter()).loadAd(activity, rewardedListener, "none");
        ((MediationBannerAdapter) adapter()).requestBannerAd(activity, new MediationBannerListener() {
            public void onAdLoaded(MediationBannerAdapter a) { heard.add("banner loaded"); }
            public void onAdFailedToLoad(MediationBannerAdapter a, int code) { heard.add("banner failed " + code); }
            public void onAdOpened(MediationBannerAdapter a) { }
            public void onAdClicked(MediationBannerAdapter a) { }
            public void onAdLeftApplication(MediationBannerAdapter a) { }
            public void onAdClosed(MediationBannerAdapter a) { }
        }, "none");
        await(() -> heard.containsAll(Arrays.asList("failed 0", "banner failed 0")));
    }
}
