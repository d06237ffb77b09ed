package runtime.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runtime.app.util.GameRun.idle;
import static runtime.app.util.GameRun.logs;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    @Test
    public void launchingRunsTheGameSidesLifecycle() {
        // the splash starts the game through the package-name action
        Intent start = new Intent(RuntimeEnvironment.getApplication().getPackageName()).addCategory(Intent.CATEGORY_DEFAULT);
        assertEquals(HostActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(start, 0).activityInfo.name);

        ActivityController<HostActivity> controller = GameRun.start();
        HostActivity activity = controller.get();
        assertSame(activity, contAtomicSu.getActivity());
        assertEquals("simple_gp", ConfigStore.getValue("dataDirName"));
        assertEquals("/simple_gp", contAtomicSu.randomPath);
        // the analytics are started and follow the session
        assertTrue(logs("Umeng").contains("init umeng-app-key google_play"));
        assertTrue(logs("Umeng").contains("onResume"));

        controller.pause();
        idle();
        assertTrue(logs("Umeng").contains("onPause"));
        controller.stop().destroy();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
