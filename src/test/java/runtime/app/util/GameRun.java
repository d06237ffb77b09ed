package runtime.app.util;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

/**
 * Test helper: starts the game activity as the launcher does, and reads what the stand-ins logged.
 */
public class GameRun {

    public static ActivityController<HostActivity> start() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Waits (up to 10 s) until the stand-in with this tag has logged message, e.g. an event that
     * reaches the C++ side on the engine thread.
     */
    public static void await(String tag, String message) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (logs(tag).contains(message)) {
                return;
            }
            Thread.sleep(50);
        }
        fail(tag + " never got " + message + ", got " + logs(tag));
    }

    /**
     * Makes calls as the game's C++ side does: on the engine thread that the start handed to
     * contAtomicSu. Returns once they ran and what they posted to the UI thread has run.
     */
    public static void fromCpp(Runnable calls) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        contAtomicSu.dispatch(() -> {
            try {
                calls.run();
            } finally {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        idle();
    }
}
