package runtime.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String shown(ViewGroup container) {
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void theLauncherShowsTheSplashAdThenStartsTheGameOnce() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("dataFromServer", "{\"AdType_TopOn\":{\"topon_splash_id\":\"server-splash\"}}").apply();
        AdManager.adListFive.clear(); // no game activity has run in this process yet
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ViewGroup container = (ViewGroup) ((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildAt(0);
        // the splash ids come from the server's config before the app config: TopOn's splash shows at once
        assertEquals("TopOn splash server-splash", shown(container));
        // after the start-screen timeout the first loaded splash takes the container
        idleFor(1500);
        assertTrue(shown(container), shown(container).startsWith("Pangolin splash"));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // TopOn's splash is dismissed: the game starts through the package-name action and the splash finishes
        idleFor(1500);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(app.getPackageName(), next.getAction());
        assertEquals(HostActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(splash.get().isFinishing());
        // Pangolin's time-over and the ad timeout close nothing more
        idleFor(5000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
