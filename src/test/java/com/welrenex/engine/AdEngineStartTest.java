package com.welrenex.engine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.welrenex.AdConfig2;
import com.welrenex.AdController2;
import com.welrenex.CachePaths;
import com.welrenex.NetworkStateReceiver;
import com.welrenex.NoOpAdRenderer;

import java.io.File;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdEngineStartTest {

    static boolean receiverRegistered(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof NetworkStateReceiver);
    }

    @Test
    public void engineIsBuiltOnceAfterTheRequestedWipeAndFollowsTheAppsActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig2 config = new AdConfig2(app, Executors.newSingleThreadExecutor());
        File stored = new File(CachePaths.resolveFile("postitial-configuration", config), "p1~~!!DELIMITER!!~~/data");
        assertTrue(stored.mkdirs());
        config.openStore("ad-engine-props").putBoolean("deleteEverything", true);
        AdEngineImpl.instance = null;

        // the start that wipes runs without ads
        assertTrue(AdEngineImpl.getInstance(config) instanceof NoOpAdRenderer);
        assertFalse(config.openStore("ad-engine-props").getBoolean("deleteEverything", true));
        for (int i = 0; i < 100 && stored.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(stored.exists());

        // the app's next start
        AdEngineImpl.instance = null;
        AdController2 engine = AdEngineImpl.getInstance(config);
        assertTrue(engine instanceof AdEngineImpl);
        assertSame(engine, AdEngineImpl.getInstance(new AdConfig2(app, Executors.newSingleThreadExecutor())));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(receiverRegistered(app));
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertTrue(receiverRegistered(app));
        second.pause().stop();
        assertFalse(receiverRegistered(app));
        second.start();
        assertTrue(receiverRegistered(app));
    }
}
