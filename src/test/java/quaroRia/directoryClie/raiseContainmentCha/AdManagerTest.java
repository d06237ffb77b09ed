package quaroRia.directoryClie.raiseContainmentCha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static runtime.app.util.GameRun.await;
import static org.robolectric.Shadows.shadowOf;
import static runtime.app.util.GameRun.idle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kwad.sdk.reward.KSRewardVideoActivity;
import com.qq.e.comm.util.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import org.json.JSONObject;

import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;
import quaroRia.directoryClie.raiseContainmentCha.adapter.TopOnAdapter;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;
import runtime.app.util.GameRun;
import runtime.app.util.HostActivity;
import sdk.platform.bridge.cpp.CppBridge;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    ActivityController<HostActivity> game;

    @Before
    public void freshManager() {
        // the manager's state is static and outlives a test
        AdManager.needReCreate = false;
        AdManager.initialized = false;
        AdManager.initDone = false;
        AdManager.currentActivity = null;
        for (java.util.ArrayList<WeightedAd> list : java.util.Arrays.asList(AdManager.adListOne, AdManager.adListTwo,
                AdManager.adListThree, AdManager.adListFour, AdManager.adListFive)) {
            list.clear();
        }
        BannerController.bannerLayout = null;
        BannerController.bannerReady = false;
        AdStateBase.bannerBlocked = false;
        AdStateBase.bannerVisible = false;
        BannerController.needsInit = false;
        FullscreenAdState.alreadyInit = false;
        VideoAdState.alreadyInit = false;
        TopOnAdapter.getInstance().release();
        TopOnAdapter.getInstance().setEnabled(false);
        AdError.failLoads = false;
    }

    @After
    public void stop() {
        if (game != null) {
            game.pause().stop().destroy();
        }
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    @Test
    public void bootCreatesEachNetworksAdaptersAndRebuildsTheSavedList() {
        prefs().edit().putString("serviceAdList", "{\"TopOn\":4}").apply();
        game = GameRun.start();
        // eight networks with a key in the config: Mintegral 4, Pangolin 5, EUnion 3, Sigmob 4, OneWay,
        // KuaiShou 3, TopOn, Tapjoy
        assertEquals(22, AdManager.platformListeners.size());
        assertSame(TopOnAdapter.getInstance(), AdManager.platformListeners.get("TopOn"));
        assertEquals(22, AdManager.adListFive.size());
        assertEquals(4, AdManager.findOrCreateAdInfo(AdManager.adListFive, "TopOn").getWeight());
        assertEquals(0, AdManager.findOrCreateAdInfo(AdManager.adListFive, "OneWay").getWeight());

        // after the middlewares start, a recreated game activity gets the banner layout again
        AdManager.initMiddlewares();
        idle();
        assertSame(game.get(), BannerController.bannerLayout.getContext());
        game.recreate();
        idle();
        assertSame(game.get(), BannerController.bannerLayout.getContext());
        assertTrue(BannerController.bannerLayout.isAttachedToWindow());
        // the lifecycle tracker is registered once, however often the game activity is created
        Robolectric.buildActivity(KSRewardVideoActivity.class).setup();
        assertEquals(1, GameRun.logs("quaroRia.directoryClie.raiseContainmentCha.fi2koirqmp.drm3q")
                .stream().filter(m -> m.startsWith("now Activity is")).count());
    }

    /** Stands in for an adapter to see which lifecycle calls reach the adapters. */
    static class Recording extends AdBase {
        final StringBuilder calls = new StringBuilder();

        @Override
        public void onStart() { calls.append("start "); }

        @Override
        public void onResume() { calls.append("resume "); }

        @Override
        public void onPause() { calls.append("pause "); }

        @Override
        public void onStop() { calls.append("stop "); }
    }

    @Test
    public void lifecycleReachesEveryAdapterAndStopSavesThePlayCount() {
        game = GameRun.start();
        Recording adapter = new Recording();
        AdManager.platformListeners.put("Recording", adapter);
        AdManager.incrementAdPlayTimes();
        game.pause().stop();
        assertEquals(AdManager.getAdPlayTimes(), prefs().getInt("adPlayTimes", -1));
        assertFalse(AdManager.isAdAllowedNow());
        game.start().resume();
        assertTrue(AdManager.isAdAllowedNow());
        assertEquals("pause stop start resume ", adapter.calls.toString());
    }

    @Test
    public void customOptionsFromCppBuildTheAdaptersOnce() {
        game = GameRun.start();
        AdBase first = AdManager.platformListeners.get("Pangolin");
        CppBridge.setAppCustomOptions();
        AdBase second = AdManager.platformListeners.get("Pangolin");
        assertNotSame(first, second);
        CppBridge.setAppCustomOptions();
        assertSame(second, AdManager.platformListeners.get("Pangolin"));
    }

    @Test
    public void aNetworkWithNoAppIdGetsNoAdapter() {
        game = GameRun.start();
        String appId = (String) ConfigStore.config.remove("kuaishou_app_id");
        try {
            AdManager.initOptions();
            AdManager.createAdManagers();
            assertFalse(AdManager.platformListeners.containsKey("KuaiShou"));
            assertEquals(19, AdManager.platformListeners.size());
        } finally {
            ConfigStore.config.setProperty("kuaishou_app_id", appId);
        }
    }

    @Test
    public void aWeightEnablesAndRequestsItsAdapterAndIsSaved() throws Exception {
        game = GameRun.start();
        AdManager.setAdViewWeight("EUnion", 3);
        idle();
        AdBase eunion = AdManager.platformListeners.get("EUnion");
        assertTrue(eunion.isEnabled());
        assertTrue(eunion.isBannerReady());
        // every adapter is saved, those without a weight at zero
        JSONObject saved = new JSONObject(prefs().getString("serviceAdList", null));
        assertEquals(3, saved.getInt("EUnion"));
        assertEquals(AdManager.platformListeners.size(), saved.length());
        AdManager.enableAdViewWeight(true, 7);
        idle();
        assertTrue(AdManager.isInitDone());
        assertEquals(7, AdManager.fallbackScore);
        // a weight of zero disables the adapter; clearing the weights disables all
        AdManager.setAdViewWeight("EUnion", 0);
        idle();
        assertFalse(eunion.isEnabled());
        AdManager.setAdViewWeight("TopOn", 2);
        AdManager.clearAdViewWeights();
        idle();
        assertFalse(AdManager.platformListeners.get("TopOn").isEnabled());
        assertEquals(0, AdManager.findOrCreateAdInfo(AdManager.adListFour, "TopOn").getWeight());
    }

    @Test
    public void theSavedWeightListRoundTrips() {
        game = GameRun.start();
        AdManager.setAdViewWeight("TopOn", 2);
        AdManager.setAdViewWeight("OneWay", 5);
        idle();
        AdManager.adListFive.clear();
        AdManager.loadAdList();
        assertEquals(22, AdManager.adListFive.size());
        assertEquals(2, AdManager.findOrCreateAdInfo(AdManager.adListFive, "TopOn").getWeight());
        assertEquals(5, AdManager.findOrCreateAdInfo(AdManager.adListFive, "OneWay").getWeight());
        assertEquals(0, AdManager.findOrCreateAdInfo(AdManager.adListFive, "Pangolin").getWeight());
    }

    @Test
    public void theFirstReadyEnabledBannerInWeightOrderShowsInTheGameActivity() throws Exception {
        game = GameRun.start();
        AdManager.enableAdViewWeight(true, 0);
        AdError.failLoads = true; // the GDT banner does not load
        AdManager.setAdViewWeight("EUnion", 9);
        AdManager.setAdViewWeight("Mintegral_First", 5);
        AdManager.setAdViewWeight("TopOn", 1);
        idle();
        View mintegral = (View) AdManager.platformListeners.get("Mintegral_First").getBannerView();
        assertEquals(View.GONE, mintegral.getVisibility());

        BannerController.showBanner();
        idle();
        assertEquals(View.VISIBLE, mintegral.getVisibility());
        assertEquals(View.GONE, ((View) AdManager.platformListeners.get("TopOn").getBannerView()).getVisibility());
        assertSame(BannerController.bannerLayout, mintegral.getParent());
        assertSame(game.get(), BannerController.bannerLayout.getContext());
        assertTrue(mintegral.isAttachedToWindow());
        await("cpp", "onBannerAdShow Mintegral_First");

        BannerController.setBannerPosition(0, 40, true);
        idle();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mintegral.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(40, params.topMargin);

        BannerController.hideBanners();
        idle();
        assertEquals(View.GONE, mintegral.getVisibility());
        await("cpp", "onBannerAdHide Mintegral_First");
        // with Mintegral disabled the next ready one in weight order shows
        AdManager.setAdViewWeight("Mintegral_First", 0);
        BannerController.showBanner();
        idle();
        assertEquals(View.GONE, mintegral.getVisibility());
        await("cpp", "onBannerAdShow TopOn");
    }

    @Test
    public void theRefreshCycleLoadsAgainWhatTheReleaseDropped() {
        game = GameRun.start();
        AdManager.setAdViewWeight("EUnion", 3);
        AdRefreshController.setRefreshInterval(5);
        idle();
        assertEquals(5000, AdRefreshController.refreshInterval);
        AdManager.initMiddlewares();
        idle();
        AdBase eunion = AdManager.platformListeners.get("EUnion");
        assertTrue(eunion.isBannerReady());
        AdRefreshController.releaseAds();
        idle();
        assertFalse(eunion.isBannerReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(eunion.isBannerReady());
    }
}
