package quaroRia.directoryClie.raiseContainmentCha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runtime.app.util.GameRun.await;
import static runtime.app.util.GameRun.fromCpp;
import static runtime.app.util.GameRun.idle;
import static runtime.app.util.GameRun.logs;

import android.app.ActivityManager;
import android.content.Context;

import com.tapjoy.Tapjoy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.prefs.PrefsStore;
import runtime.app.util.GameRun;
import runtime.app.util.HostActivity;
import sdk.platform.bridge.cpp.CppBridge;

/**
 * The game's rewarded video, fullscreen and offerwall, from the game activity's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    ActivityController<HostActivity> game;

    @Before
    public void freshManager() {
        new AdManagerTest().freshManager();
        game = GameRun.start();
        AdManager.disableAllAds(); // the singleton adapters stay enabled from earlier tests
        AdManager.enableAdViewWeight(true, 0);
    }

    @After
    public void stop() {
        game.pause().stop().destroy();
    }

    @Test
    public void theGameAsksForAVideoAndHearsOfTheRewardAndTheClose() throws Exception {
        fromCpp(() -> {
            AdManager.setAdViewWeight("KuaiShou", 5);
            AdManager.setAdViewWeight("TopOn", 2);
        });
        int played = AdManager.getAdPlayTimes();
        fromCpp(VideoAdState::showVideo);
        await("cpp", "onVideoAdReward KuaiShou");
        await("cpp", "onVideoAdClose KuaiShou");
        assertEquals(played + 1, AdManager.getAdPlayTimes());
        assertTrue(logs("Umeng").toString(), logs("Umeng").toString().contains("Ad_Video_onVideoShow"));
    }

    @Test
    public void videosGoInWeightOrderAndTheLaggingShareComesNext() throws Exception {
        fromCpp(() -> {
            AdManager.setAdViewWeight("KuaiShou", 2);
            AdManager.setAdViewWeight("TopOn", 3);
        });
        fromCpp(VideoAdState::showVideo);
        await("cpp", "onVideoAdClose TopOn");
        fromCpp(VideoAdState::showVideo);
        await("cpp", "onVideoAdClose KuaiShou");
    }

    /** The placement whose show the memory rule gates. */
    static class Unity3d extends AdBase {
        int shows;

        Unity3d() {
            AdManager.platformListeners.put("Unity3d", this);
        }

        @Override
        public boolean isVideoReady() {
            return true;
        }

        @Override
        public String getAdName() {
            return "Unity3d";
        }

        @Override
        public void showVideo() {
            shows++;
        }
    }

    static void freeMemory(int mb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = mb * 1024L * 1024L;
        info.totalMem = 2048 * 1024L * 1024L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(info);
    }

    @Test
    public void aVideoNeedsMoreThan100MBFreeOrTheGameHearsOfTheLowMemory() throws Exception {
        Unity3d unity = new Unity3d();
        fromCpp(() -> AdManager.setAdViewWeight("Unity3d", 1));
        freeMemory(100);
        fromCpp(VideoAdState::showVideo);
        await("cpp", "OnShowVideoFailByLowMemorry 0");
        assertEquals(0, unity.shows);
        freeMemory(120);
        fromCpp(VideoAdState::showVideo);
        assertEquals(1, unity.shows);
    }

    @Test
    public void theGameInitsAndShowsAFullscreenAd() throws Exception {
        fromCpp(() -> AdManager.setAdViewWeight("TopOn", 2));
        // the init builds the weighted adapter's ads anew, and they load again
        fromCpp(FullscreenAdState::init);
        assertTrue(FullscreenAdState.alreadyInit);
        fromCpp(FullscreenAdState::showFullscreen);
        await("cpp", "onFullscreenAdClose TopOn");
        // once the game has set up an ad type, its custom options leave the adapters as they are
        AdBase pangolin = AdManager.platformListeners.get("Pangolin");
        CppBridge.setAppCustomOptions();
        assertSame(pangolin, AdManager.platformListeners.get("Pangolin"));
    }

    @Test
    public void theGameShowsTheTapjoyOfferwallAndIsPaidWhatWasEarnedByEachClose() throws Exception {
        assertFalse(OfferwallAd.IsOfferwallReady());
        // Tapjoy connects, then its offerwall's content loads
        fromCpp(OfferwallAd::Init);
        assertTrue(OfferwallAd.IsOfferwallReady());
        Tapjoy.balance = 40;
        fromCpp(OfferwallAd::ShowOfferwallAd);
        await("cpp", "onOfferwallAdReward Tapjoy 40");
        // the content is loaded again for the next show; the user has earned 25 more
        assertTrue(OfferwallAd.IsOfferwallReady());
        Tapjoy.balance = 65;
        fromCpp(OfferwallAd::ShowOfferwallAd);
        await("cpp", "onOfferwallAdReward Tapjoy 25");
    }

    @Test
    public void offerwallCreditsPayTheDifferenceOfTheCheckedTotal() throws Exception {
        OfferwallAd.handleAndSaveFirstCredits(5, 100, "TOTAL_Offerwall", "TOTAL_Offerwall2", "player");
        await("cpp", "onOfferwallAdReward player 5");
        assertEquals(100, PrefsStore.getPreferences().getInt("TOTAL_Offerwall2", 0));
        OfferwallAd.handleAndSaveToatlCredits(0, 130, 100, "TOTAL_Offerwall", "TOTAL_Offerwall2", "player");
        await("cpp", "onOfferwallAdReward player 30");
        assertEquals(130, PrefsStore.getPreferences().getInt("TOTAL_Offerwall2", 0));
        assertEquals(ConfigStore.encode("jiami@#$130#$%"), PrefsStore.getPreferences().getString("TOTAL_Offerwall", ""));
        // a total whose check code does not match pays nothing and is not saved
        OfferwallAd.handleAndSaveToatlCredits(0, 500, 200, "TOTAL_Offerwall", "TOTAL_Offerwall2", "player");
        // a lower total is not paid
        OfferwallAd.handleAndSaveToatlCredits(0, 120, 130, "TOTAL_Offerwall", "TOTAL_Offerwall2", "player");
        assertEquals(130, PrefsStore.getPreferences().getInt("TOTAL_Offerwall2", 0));
        Thread.sleep(300);
        assertEquals(2, logs("cpp").stream().filter(m -> m.startsWith("onOfferwallAdReward")).count());
    }
}
