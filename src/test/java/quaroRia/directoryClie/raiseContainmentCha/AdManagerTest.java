package quaroRia.directoryClie.raiseContainmentCha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static runtime.app.util.GameRun.await;
import static runtime.app.util.GameRun.idle;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.comm.util.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        // seven networks with an app id in the config: Mintegral 4, Pangolin 5, EUnion 3, Sigmob 4, OneWay,
        // KuaiShou 3, TopOn
        assertEquals(21, AdManager.platformListeners.size());
        assertSame(TopOnAdapter.getInstance(), AdManager.platformListeners.get("TopOn"));
        assertEquals(21, AdManager.adListFive.size());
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
    }
}
