package runtime.app.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import engine.GameNatives;

/**
 * The start (mvn -q test -Dtest=Start): launches the app's launcher activity under Robolectric with
 * the stand-ins, prints what the screen shows, and the events that reach the game's C++ stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
        System.out.println("launched " + launcher.getName());
        Intent next = null;
        for (int ms = 0; ms <= 6000 && next == null; ms += 500) {
            System.out.println("splash screen at " + ms + " ms:");
            print(splash.get().findViewById(android.R.id.content), "  ");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("splash finished: " + splash.get().isFinishing() + "; it started action " + next.getAction());
        Class<? extends Activity> game = Class.forName(app.getPackageManager().resolveActivity(next, 0).activityInfo.name)
                .asSubclass(Activity.class);
        ShadowChoreographer.setPaused(true); // frames wait, so the launch image is seen before it fades
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(game, next).setup();
        splash.pause().stop().destroy();
        Activity activity = controller.get();
        System.out.println("started " + game.getName());
        System.out.println("screen:");
        print(activity.findViewById(android.R.id.content), "  ");
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("screen after 6 s:");
        print(activity.findViewById(android.R.id.content), "  ");
        Thread.sleep(500);
        System.out.println("events that reached the game's C++ side: " + GameRun.logs(GameNatives.TAG));
        controller.pause().stop().destroy();
    }

    private static void print(View view, String indent) {
        String what = view.getClass().getSimpleName();
        if (view instanceof TextView) {
            what += " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView) {
            what += ((ImageView) view).getDrawable() != null ? " (image)" : " (background)";
        }
        System.out.println(indent + what);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
