package quaroRia.directoryClie.raiseContainmentCha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static runtime.app.util.GameRun.await;
import static runtime.app.util.GameRun.idle;
import static runtime.app.util.GameRun.logs;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.KsAdSDK;
import com.mintegral.msdk.MIntegralSDK;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.WindAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.Ad.OnewaySdk;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;
import quaroRia.directoryClie.raiseContainmentCha.adapter.OneWayAdProvider;
import quaroRia.directoryClie.raiseContainmentCha.adapter.TopOnAdapter;
import quaroRia.directoryClie.raiseContainmentCha.adapter.WelrenexAdapter;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;
import runtime.app.util.GameRun;
import runtime.app.util.HostActivity;

/**
 * Each network's adapter over its stand-in, as the manager drives it: a weight enables it (SDK
 * init, its ad types built and loaded), the manager shows its video, fullscreen and banner, and
 * the game and analytics get what the adapter's listeners report.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    ActivityController<HostActivity> game;

    @Before
    public void freshManager() {
        // the manager's state and the two single adapters outlive a test
        AdManager.needReCreate = false;
        AdManager.initialized = false;
        AdManager.initDone = false;
        AdManager.currentActivity = null;
        for (ArrayList<WeightedAd> list : List.of(AdManager.adListOne, AdManager.adListTwo, AdManager.adListThree,
                AdManager.adListFour, AdManager.adListFive)) {
            list.clear();
        }
        BannerController.bannerLayout = null;
        BannerController.bannerReady = false;
        AdStateBase.bannerBlocked = false;
        AdStateBase.bannerVisible = false;
        for (AdBase single : List.of(TopOnAdapter.getInstance(), OneWayAdProvider.getInstance())) {
            single.release();
            single.setEnabled(false);
        }
    }

    @After
    public void stop() {
        if (game != null) {
            game.pause().stop().destroy();
        }
        TTAdSdk.failLoads = ATSDK.failLoads = AdError.failLoads = KsAdSDK.failLoads = false;
        MIntegralSDK.failLoads = WindAds.failLoads = OnewaySdk.failLoads = false;
        ConfigStore.config = null;
        SplashAdManager.getInstance().setActivity(null);
    }

    /** Starts the game and gives one adapter a weight, as the game's C++ side does. */
    AdBase weigh(String name) {
        game = GameRun.start();
        AdManager.enableAdViewWeight(true, 0);
        AdManager.setAdViewWeight(name, 5);
        idle();
        return AdManager.platformListeners.get(name);
    }

    /** The custom events the analytics (Umeng's stand-in) got, names only. */
    static List<String> analytics() {
        idle();
        List<String> events = new ArrayList<>();
        for (String m : logs("Umeng")) {
            if (m.startsWith("onEvent ")) events.add(m.split(" ")[1]);
        }
        return events;
    }

    static void assertAnalyticsGot(List<String> expected) {
        List<String> missing = new ArrayList<>(expected);
        missing.removeAll(analytics());
        assertEquals(List.of(), missing);
    }

    static long count(List<String> list, String item) {
        return list.stream().filter(item::equals).count();
    }

    /** The game shows a video and a fullscreen ad through the manager; it hears of the reward and the closes. */
    static void showVideoAndFullscreen(AdBase ad) throws InterruptedException {
        String name = ad.getAdName();
        assertTrue(ad.isVideoReady());
        VideoAdState.showVideo();
        idle();
        await("cpp", "onVideoAdReward " + name);
        await("cpp", "onVideoAdClose " + name);
        assertTrue(ad.isFullscreenReady());
        FullscreenAdState.showFullscreen();
        idle();
        await("cpp", "onFullscreenAdClose " + name);
    }

    /** Shows the banner through the manager; the game hears of it. */
    static void showBanner(AdBase ad) throws InterruptedException {
        assertTrue(ad.isBannerReady());
        BannerController.showBanner();
        idle();
        View banner = (View) ad.getBannerView();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isAttachedToWindow());
        await("cpp", "onBannerAdShow " + ad.getAdName());
    }

    /** A splash activity whose content is the container the splash ads go into. */
    static RelativeLayout splashContainer() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(splash);
        splash.setContentView(container);
        SplashAdManager.getInstance().setActivity(splash);
        return container;
    }

    @Test
    public void pangolinLoadsAndShowsVideoFullscreenBannerAndSplash() throws Exception {
        AdBase ad = weigh("Pangolin");
        assertTrue(logs("Pangolin").contains("init pangolin-app"));
        showVideoAndFullscreen(ad);
        showBanner(ad);
        assertAnalyticsGot(List.of("A_Pangolin_SdkInit_Complete", "A_Pangolin_VideoAd_onAdLoaded",
                "A_Pangolin_VideoAd_onAdOpened", "A_Pangolin_VideoAd_onVideoCompleted", "A_Pangolin_VideoAd_onAdClosed",
                "A_Pangolin_FullScreenAd_OnAdReceived", "A_Pangolin_FullScreenAd_adDisplayed",
                "A_Pangolin_FullScreenAd_onClosed", "A_Pangolin_BannerAd_OnAdReceived", "A_Pangolin_BannerAd_onAdShow"));
        // the closed video and fullscreen ad are loaded again
        assertTrue(ad.isVideoReady());
        assertTrue(ad.isFullscreenReady());

        // the splash, as the splash manager drives it, shows in the splash activity's container
        RelativeLayout container = splashContainer();
        ad.initAd(SplashAdManager.getInstance().getActivity());
        ad.loadAd();
        idle();
        assertTrue(ad.isSplashLoaded());
        ad.showSplash();
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).isAttachedToWindow());
        assertAnalyticsGot(List.of("A_Pangolin_onStartScreenAd_Received", "A_Pangolin_onStartScreenAd_Show"));
    }

    @Test
    public void topOnLoadsAndShowsVideoFullscreenBannerAndSplash() throws Exception {
        AdBase ad = weigh("TopOn");
        showVideoAndFullscreen(ad);
        showBanner(ad);
        assertAnalyticsGot(List.of("A_TopOnAd_VideoAd_onAdLoad", "A_TopOnAd_VideoAd_onAdOpened",
                "A_TopOnAd_FullScreenAd_onVideoAdPlayEnd", "A_TopOnAd_VideoAd_onVideoClosed",
                "A_TopOnAd_FullScreenAd_OnAdReceived", "A_TopOnAd_FullScreenAd_onInterstitialAdShow",
                "A_TopOnAd_FullScreenAd_onClosed", "A_ToponAd_BannerAd_OnAdReceived", "A_TopOnAd_BannerAd_onBannerShow"));
        assertTrue(ad.isVideoReady());
        assertTrue(ad.isFullscreenReady());

        RelativeLayout container = splashContainer();
        ad.initAd(SplashAdManager.getInstance().getActivity());
        idle();
        assertTrue(ad.isSplashLoaded());
        assertEquals(1, container.getChildCount());
        assertAnalyticsGot(List.of("A_TopOnAd_SplashAd_onAdLoaded", "A_TopOnAd_SplashAd_onAdShow"));
    }

    @Test
    public void eunionLoadsAndShowsVideoFullscreenAndBanner() throws Exception {
        AdBase ad = weigh("EUnion");
        showVideoAndFullscreen(ad);
        showBanner(ad);
        GameRun.fromCpp(() -> { });
        // the fullscreen close reaches the game once, and the next fullscreen ad is loaded
        assertEquals(1, count(logs("cpp"), "onFullscreenAdClose EUnion"));
        assertTrue(ad.isFullscreenReady());
        assertTrue(ad.isVideoReady());
        assertAnalyticsGot(List.of("A_EUnionAd_SdkInit_Complete", "A_EUnionAd_VideoAd_onAdLoaded",
                "A_EUnionAd_VideoAd_onAdOpened", "A_EUnionAd_VideoAd_onVideoCompleted", "A_EUnionAd_VideoAd_onAdClosed",
                "A_EUnionAd_FullScreenAd_OnAdReceived", "A_EUnionAd_FullScreenAd_adDisplayed",
                "A_EUnionAd_FullScreenAd_onClosed", "A_EUnionAd_BannerAd_OnAdReceived", "A_EUnionAd_BannerAd_OnAdExpanded"));
    }

    @Test
    public void kuaishouLoadsAndShowsVideoAndFullscreen() throws Exception {
        AdBase ad = weigh("KuaiShou");
        assertTrue(logs("Kuaishou").contains("init ks-app"));
        showVideoAndFullscreen(ad);
        assertFalse(ad.isBannerReady());
        assertTrue(ad.isVideoReady());
        assertTrue(ad.isFullscreenReady());
        assertAnalyticsGot(List.of("A_KSAd_VideoAd_OnAdReceived", "A_KSAd_VideoAd_onVideoPlayStart",
                "A_KSAd_VideoAd_onVideoPlayEnd", "A_KSAd_VideoAd_onPageDismiss", "A_KSAd_FullScreenAd_OnAdReceived",
                "A_KSAd_FullscreenAd_onVideoPlayStart", "A_KSAd_FullscreenAd_onPageDismiss"));
    }

    @Test
    public void mintegralLoadsAndShowsVideoFullscreenAndBanner() throws Exception {
        AdBase ad = weigh("Mintegral_First");
        assertTrue(logs("Mintegral").contains("init mtg-app"));
        showVideoAndFullscreen(ad);
        showBanner(ad);
        assertTrue(ad.isVideoReady());
        assertTrue(ad.isFullscreenReady());
        assertAnalyticsGot(List.of("A_MintegralAd_VideoAd_onAdLoad", "A_MintegralAd_VideoAd_onAdOpened",
                "A_MintegralAd_VideoAd_onVideoCompleted", "A_MintegralAd_VideoAd_onVideoClosed",
                "A_MintegralAd_FullScreenAd_OnAdReceived", "A_MintegralAde_FullScreenAd_adDisplayed",
                "A_MintegralAd_FullScreenAd_onClosed", "A_MintegralAd_BannerAd_onLoadSuccessed",
                "A_MintegralAd_BannerAd_onLogImpression"));
    }

    @Test
    public void sigmobLoadsAndShowsVideoFullscreenAndSplash() throws Exception {
        AdBase ad = weigh("Sigmob_First");
        assertTrue(logs("Sigmob").contains("start sigmob-app"));
        showVideoAndFullscreen(ad);
        assertTrue(ad.isVideoReady());
        assertTrue(ad.isFullscreenReady());
        assertAnalyticsGot(List.of("A_SigmobAd_VideoAd_onAdLoad", "A_SigmobAd_VideoAd_onAdOpened",
                "A_SigmobAd_VideoAd_onVideoCompleted", "A_SigmobAd_VideoAd_onVideoClosed",
                "A_SigmobAd_FullScreenAd_OnAdReceived", "A_SigmobAde_FullScreenAd_adDisplayed",
                "A_SigmobAd_FullScreenAd_onClosed"));

        splashContainer();
        ad.initAd(SplashAdManager.getInstance().getActivity());
        idle();
        assertTrue(ad.isStartScreenReady());
        assertTrue(analytics().contains("A_SigmobAd_ScreenAd_onVideoOpen"));

        // a game activity made again has new adapters; with the SDK's one shared video, the new
        // adapter takes the old one's place, so the game gets one reward a show
        GameRun.fromCpp(() -> { });
        assertEquals(1, count(logs("cpp"), "onVideoAdReward Sigmob_First"));
        game.recreate();
        AdManager.setAdViewWeight("Sigmob_First", 5);
        idle();
        VideoAdState.showVideo();
        idle();
        GameRun.fromCpp(() -> { });
        assertEquals(2, count(logs("cpp"), "onVideoAdReward Sigmob_First"));
    }

    @Test
    public void oneWayLoadsAndShowsVideoAndFullscreen() throws Exception {
        AdBase ad = weigh("OneWay");
        assertSame(OneWayAdProvider.getInstance(), ad);
        showVideoAndFullscreen(ad);
        assertTrue(ad.isVideoReady());
        assertTrue(ad.isFullscreenReady());
        assertAnalyticsGot(List.of("A_OneWayAd_VideoAd_onAdLoad", "A_OneWayAd_VideoAd_onAdOpened",
                "A_OneWayAd_FullScreenAd_onVideoAdPlayEnd", "A_OneWayAd_VideoAd_onVideoClosed",
                "A_OneWayAd_FullScreenAd_OnAdReceived", "A_OneWayAd_FullScreenAd_onInterstitialAdShow",
                "A_OneWayAd_FullScreenAd_onClosed"));
    }

    @Test
    public void welrenexIsDrivenButNeverHasAnAd() throws Exception {
        game = GameRun.start();
        // it is the manager's backup video: with no weighted network's video ready the manager asks
        // it, and it never has one, so the game gets nothing
        AdManager.enableAdViewWeight(true, 0);
        VideoAdState.setUseBackupVideo(true);
        VideoAdState.showVideo();
        idle();
        VideoAdState.setUseBackupVideo(false);
        GameRun.fromCpp(() -> { });
        assertFalse(WelrenexAdapter.getInstance().isVideoReady());
        assertTrue(logs(VideoAdState.logTag).contains("ShowVideo error, no ready"));
        assertTrue(logs("cpp").stream().noneMatch(m -> m.startsWith("onVideoAd")));
    }

    @Test
    public void aDisabledFlagOrAnEmptyIdSkipsThatAdTypeAndEitherOfTwoKeysTurnsItOn() {
        ConfigStore.getValue("AndroidLogLevel", RuntimeEnvironment.getApplication());
        ConfigStore.config.setProperty("enable_pangolin_video_ad", "false");
        ConfigStore.config.setProperty("eunion_banner_id", "");
        // OneWay's video has two keys, either one on turns it on: here only the misspelt one
        ConfigStore.config.setProperty("enable_oneway_video_id", "false");
        ConfigStore.config.setProperty("enalble_oneway_video_id", "true");
        AdBase pangolin = weigh("Pangolin");
        AdManager.setAdViewWeight("EUnion", 5);
        AdManager.setAdViewWeight("OneWay", 5);
        idle();
        AdBase eunion = AdManager.platformListeners.get("EUnion");
        assertTrue(AdManager.platformListeners.get("OneWay").isVideoReady());
        assertFalse(pangolin.isVideoReady());
        assertTrue(pangolin.isFullscreenReady());
        assertFalse(eunion.isBannerReady());
        assertTrue(eunion.isVideoReady());
        List<String> events = analytics();
        assertFalse(events.contains("A_Pangolin_VideoAd_onAdLoaded"));
        assertFalse(events.contains("A_EUnionAd_BannerAd_OnAdReceived"));
    }

    @Test
    public void aLoadFailureIsReportedOnceUnderItsOwnType() {
        TTAdSdk.failLoads = MIntegralSDK.failLoads = WindAds.failLoads = OnewaySdk.failLoads = true;
        weigh("Pangolin");
        for (String name : List.of("Mintegral_First", "Sigmob_First", "OneWay")) {
            AdManager.setAdViewWeight(name, 5);
        }
        idle();
        for (String name : List.of("Pangolin", "Mintegral_First", "Sigmob_First", "OneWay")) {
            AdBase ad = AdManager.platformListeners.get(name);
            List<String> failures = new ArrayList<>();
            for (String m : logs(ad.getClass().getName())) {
                if (m.contains(" load failed: ") && !m.contains(" banner ")) failures.add(m);
            }
            failures.sort(null);
            assertEquals(name, 2, failures.size());
            assertTrue(name, failures.get(0).startsWith(name + " fullscreen load failed"));
            assertTrue(name, failures.get(1).startsWith(name + " video load failed"));
        }
        // a splash that fails to show is not left marked ready for the splash manager
        splashContainer();
        AdBase sigmob = AdManager.platformListeners.get("Sigmob_First");
        sigmob.initAd(SplashAdManager.getInstance().getActivity());
        idle();
        assertFalse(sigmob.isSplashLoaded());
    }

    @Test
    public void mintegralsBannerIsLoadedAgainAtMostFourTimes() {
        MIntegralSDK.failLoads = true;
        AdBase ad = weigh("Mintegral_First");
        assertEquals(5, count(analytics(), "A_MintegralAd_BannerAd_onLoadFailed"));
        assertFalse(ad.isBannerReady());
        // the manager's next banner show builds the banner anew past its retries, and it loads
        MIntegralSDK.failLoads = false;
        BannerController.showBanner();
        idle();
        assertTrue(ad.isBannerReady());
    }
}
