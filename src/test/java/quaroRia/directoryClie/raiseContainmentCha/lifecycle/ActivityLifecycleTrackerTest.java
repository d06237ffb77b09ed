package quaroRia.directoryClie.raiseContainmentCha.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runtime.app.util.GameRun.await;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.kwad.sdk.reward.KSRewardVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;
import runtime.app.util.GameRun;
import runtime.app.util.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    Activity showAdActivity(ActivityLifecycleTracker tracker) {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(tracker);
        tracker.setListener(AdManager.platformListeners.get("KuaiShou"), true);
        Activity ad = Robolectric.buildActivity(KSRewardVideoActivity.class).setup().get();
        tracker.scheduleClose();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        app.unregisterActivityLifecycleCallbacks(tracker);
        return ad;
    }

    @Test
    public void withTheDebugFileTheTrackerFinishesTheAdActivityAndTellsItsAdapter() throws Exception {
        ActivityController<HostActivity> game = GameRun.start();
        assertTrue(new File(game.get().getFilesDir(), "sc_debug_open.txt").createNewFile());
        Activity ad = showAdActivity(new ActivityLifecycleTracker());
        assertTrue(ad.isFinishing());
        await("cpp", "onVideoAdReward KuaiShou");
        await("cpp", "onVideoAdClose KuaiShou");
    }

    @Test
    public void withoutTheDebugFileTheAdActivityStays() {
        GameRun.start();
        assertFalse(showAdActivity(new ActivityLifecycleTracker()).isFinishing());
    }
}
