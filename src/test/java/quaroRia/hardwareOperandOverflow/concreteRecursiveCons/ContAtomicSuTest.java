package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static runtime.app.util.GameRun.await;
import static runtime.app.util.GameRun.logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import runtime.app.util.GameRun;
import runtime.app.util.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class ContAtomicSuTest {

    @Test
    public void eventsReachTheGamesCpp() throws Exception {
        GameRun.start();
        contAtomicSu.reportEvent("OnShowVideoFailByLowMemorry");
        contAtomicSu.reportEvent("onHideStartSreenCan", "{\"slot\":1}");
        contAtomicSu.reportEvent("OnVideoEnd", "reward", 3);
        await("cpp", "OnVideoEnd reward 3");
        assertEquals(List.of("OnShowVideoFailByLowMemorry 0", "onHideStartSreenCan {\"slot\":1}",
                "OnVideoEnd reward 3"), logs("cpp"));
    }

    @Test
    public void eventsBeforeADispatcherIsSetAreDropped() throws Exception {
        contAtomicSu.setDispatcher(null);
        contAtomicSu.reportEvent("lost", 1);
        GameRun.start();
        contAtomicSu.reportEvent("kept", 1);
        await("cpp", "kept 1");
        assertEquals(List.of("kept 1"), logs("cpp"));
    }

    @Test
    public void writablePathIsMadeAndListed() throws Exception {
        HostActivity activity = GameRun.start().get();
        File dir = new File(contAtomicSu.getWritablePath());
        assertEquals(new File(activity.getFilesDir(), activity.getPackageName()), dir);
        assertTrue(new File(dir, "save1.dat").createNewFile());
        assertTrue(new File(dir, "save2.dat").createNewFile());
        assertEquals(List.of("save1.dat", "save2.dat"),
                Arrays.stream(contAtomicSu.listEntries(dir.getPath()).split(",")).sorted().toList());
        assertTrue(Arrays.asList(contAtomicSu.listEntries("assets/").split(",")).contains("config.properties"));
        // a path given with spaces round it is trimmed before its trailing slash goes
        assertEquals(contAtomicSu.listEntries(dir.getPath()), contAtomicSu.listEntries(" " + dir.getPath() + "/ "));
    }
}
