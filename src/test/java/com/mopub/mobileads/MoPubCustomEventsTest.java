package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.NativeHost;
import com.mopub.nativeads.StaticNativeAd;
import com.welrenex.AdData;
import com.welrenex.AdServerEnvironment;
import com.welrenex.RecordingRenderHost;
import com.welrenex.ResourceIds;
import com.welrenex.activities.InterstitialActivity;
import com.welrenex.android.WaitToShowViewHolder;
import com.welrenex.engine.AdEngineImpl;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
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
 * The SDK's MoPub custom events as MoPub drives them (created by class name, placement id in the server extras),
 * against the ad server stand-in (placements m1 to m5).
 */
@RunWith(RobolectricTestRunner.class)
public class MoPubCustomEventsTest {

    final AdServer server;
    final List<String> heard = MoPubRewardedVideoManager.events;
    final Activity activity;

    public MoPubCustomEventsTest() throws Exception {
        server = new AdServer(0, new File("stubs/adserver/files"));
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
        AdEngineImpl.instance = null;
        heard.clear();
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

    /** What MoPub created, held as MoPub holds it: the SDK keeps its listeners weakly. */
    final List<Object> created = new ArrayList<>();

    Object create(String name) throws Exception {
        return hold(Class.forName("com.mopub.mobileads." + name).getDeclaredConstructor().newInstance());
    }

    Object hold(Object customEvent) {
        created.add(customEvent);
        return customEvent;
    }

    InterstitialActivity shown() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(InterstitialActivity.class, started).setup().get();
    }

    final CustomEventInterstitial.CustomEventInterstitialListener interstitialListener = new CustomEventInterstitial.CustomEventInterstitialListener() {
        public void onInterstitialLoaded() { heard.add("interstitial loaded"); }
        public void onInterstitialFailed(MoPubErrorCode code) { heard.add("interstitial failed " + code); }
        public void onInterstitialShown() { heard.add("interstitial shown"); }
        public void onInterstitialClicked() { heard.add("interstitial clicked"); }
        public void onInterstitialDismissed() { heard.add("interstitial dismissed"); }
    };

    final CustomEventBanner.CustomEventBannerListener bannerListener = new CustomEventBanner.CustomEventBannerListener() {
        public void onBannerLoaded(View view) {
            heard.add("banner loaded");
            activity.setContentView(view);
        }
        public void onBannerFailed(MoPubErrorCode code) { heard.add("banner failed " + code); }
    };

    final List<StaticNativeAd> nativeAds = new CopyOnWriteArrayList<>();
    final CustomEventNative.CustomEventNativeListener nativeListener = new CustomEventNative.CustomEventNativeListener() {
        public void onNativeAdLoaded(StaticNativeAd ad) {
            ad.setNativeEventListener(new StaticNativeAd.NativeEventListener() {
                public void onAdImpressed() { heard.add("native impressed"); }
                public void onAdClicked() { heard.add("native clicked"); }
            });
            nativeAds.add(ad);
            heard.add("native loaded");
        }
        public void onNativeAdFailed(NativeErrorCode code) { heard.add("native failed " + code); }
    };

    void loadNative(Map<String, String> serverExtras) throws Exception {
        loadNative(activity, serverExtras);
    }

    void loadNative(Context context, Map<String, String> serverExtras) throws Exception {
        NativeHost.load((CustomEventNative) hold(Class.forName("com.mopub.nativeads.IQzoneNative").getDeclaredConstructor().newInstance()),
                context, nativeListener, serverExtras);
    }

    boolean tracked(String name) {
        return server.received("track").stream().anyMatch(beacon -> beacon.startsWith("/track/" + name + " "));
    }

    @Test
    public void nativeAdReachesMoPubWithItsImageCachedAndReportsItsImpressionAndClick() throws Exception {
        loadNative(Map.of("pid", "m4"));
        await(() -> heard.contains("native loaded"));
        StaticNativeAd ad = nativeAds.get(0);
        assertEquals("Sunny Day", ad.getTitle());
        assertEquals("Install", ad.getCallToAction());
        // the ad has no main image, so the cached icon stands in for it
        assertEquals(server.getAddress() + "/vast/image.png", ad.getMainImageUrl());
        ad.recordImpression(null);
        ad.handleClick(null);
        await(() -> heard.contains("native clicked") && tracked("mopub-native-impression") && tracked("mopub-native-click"));
        assertTrue(heard.contains("native impressed"));
        assertEquals("https://shop.example/app", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void interstitialAndBannerLoadShowAndReportToMoPub() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        IQzoneIMDInterstitial interstitial = (IQzoneIMDInterstitial) create("IQzoneIMDInterstitial");
        interstitial.loadInterstitial(activity, interstitialListener, Map.of("pid", "m1"));
        await(() -> heard.contains("interstitial loaded"));
        interstitial.showInterstitial();
        InterstitialActivity shown = shown();
        await(() -> heard.contains("interstitial shown"));
        // the window makes the video's surface; the user taps the playing video
        AdData video = RecordingRenderHost.surfaceUp(shown.getWindow().getDecorView());
        await(video::isPlaying);
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        await(() -> heard.contains("interstitial clicked"));
        shown.findViewById(ResourceIds.closeButton).performClick();
        await(() -> heard.contains("interstitial dismissed"));

        IQzoneIMDBanner banner = (IQzoneIMDBanner) create("IQzoneIMDBanner");
        banner.loadBanner(activity, bannerListener, Map.of("pid", "m3"));
        await(() -> heard.contains("banner loaded") && banner.bannerView.getChildCount() == 1);
        assertTrue(banner.bannerView.getParent() instanceof WaitToShowViewHolder);
    }

    @Test
    public void rewardedVideoPaysOnceWhenCompletedAndNothingWhenSkipped() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        IQzoneIMDRewardedVideo video = (IQzoneIMDRewardedVideo) create("IQzoneIMDRewardedVideo");
        video.loadWithSdkInitialized(activity, Map.of("pid", "m2"));
        await(() -> heard.contains("loaded m2") && video.hasVideoAvailable());
        video.showVideo();
        InterstitialActivity shown = shown();
        // the window makes the video's surface: the clip plays to its end
        RecordingRenderHost.surfaceUp(shown.getWindow().getDecorView());
        await(() -> heard.contains("rewarded 1 m2"));
        shown.findViewById(ResourceIds.closeButton).performClick();
        await(() -> heard.contains("closed m2"));
        assertEquals(1, Collections.frequency(heard, "rewarded 1 m2"));

        heard.clear();
        IQzoneIMDRewardedVideo skipped = (IQzoneIMDRewardedVideo) create("IQzoneIMDRewardedVideo");
        skipped.loadWithSdkInitialized(activity, Map.of("pid", "m2"));
        await(() -> heard.contains("loaded m2"));
        skipped.showVideo();
        shown = shown();
        RecordingRenderHost.surfaceUp(shown.getWindow().getDecorView());
        await(() -> heard.contains("started m2"));
        // closed before the clip's end
        shown.findViewById(ResourceIds.closeButton).performClick();
        await(() -> heard.contains("closed m2"));
        assertTrue(heard.contains("completed without reward m2"));
        assertTrue(!heard.contains("rewarded 1 m2"));
    }

    @Test
    public void failuresReachMoPubAsItsErrorCodes() throws Exception {
        ((IQzoneIMDInterstitial) create("IQzoneIMDInterstitial")).loadInterstitial(activity, interstitialListener, Map.of());
        ((IQzoneIMDBanner) create("IQzoneIMDBanner")).loadBanner(activity, bannerListener, Map.of());
        ((IQzoneIMDRewardedVideo) create("IQzoneIMDRewardedVideo")).loadWithSdkInitialized(activity, Map.of());
        loadNative(Map.of());
        await(() -> heard.size() == 4);
        assertTrue(heard.containsAll(Arrays.asList("interstitial failed ADAPTER_CONFIGURATION_ERROR", "banner failed ADAPTER_CONFIGURATION_ERROR",
                "failed ADAPTER_CONFIGURATION_ERROR IQzoneIMDRewardedVideo", "native failed NATIVE_ADAPTER_CONFIGURATION_ERROR")));

        // a native ad whose image cannot be fetched is not handed to MoPub,
        heard.clear();
        loadNative(Map.of("pid", "m5"));
        // and a placement the server has no config for is a no-fill
        loadNative(Map.of("pid", "none"));
        ((IQzoneIMDBanner) create("IQzoneIMDBanner")).loadBanner(activity, bannerListener, Map.of("pid", "none"));
        ((IQzoneIMDInterstitial) create("IQzoneIMDInterstitial")).loadInterstitial(activity, interstitialListener, Map.of("pid", "none"));
        await(() -> heard.containsAll(Arrays.asList("native failed IMAGE_DOWNLOAD_FAILURE", "native failed NETWORK_NO_FILL",
                "banner failed NETWORK_NO_FILL", "interstitial failed NETWORK_NO_FILL")));
        assertTrue(nativeAds.isEmpty());

        // a native loader built with the application context, not an activity, fails its load
        heard.clear();
        loadNative(activity.getApplicationContext(), Map.of("pid", "m4"));
        await(() -> heard.contains("native failed NATIVE_ADAPTER_CONFIGURATION_ERROR"));
    }
}
