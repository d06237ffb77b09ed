package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welrenex.AdEventsAdapter;
import com.welrenex.AdServerEnvironment;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.postitial.WelreNexPostitial;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;

import adserver.AdServer;

/**
 * An app using the welrenex SDK's postitial (mvn -q test -Dtest=PostitialExample) against the ad
 * server stand-in: it attaches the postitial when its screen resumes and detaches it when the
 * screen pauses; when the user goes home the loaded ad is shown over the home screen. It prints
 * what the server receives and what its listener hears.
 */
@RunWith(RobolectricTestRunner.class)
public class PostitialExample {

    @Test
    public void run() throws Exception {
        AdServer server = new AdServer(0, new File("stubs/adserver/files"));
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
        System.out.println("ad server stand-in at " + server.getAddress());

        List<String> heard = new CopyOnWriteArrayList<>();
        AdEventsListener listener = new AdEventsAdapter() {
            @Override
            public void adLoaded() {
                heard.add("adLoaded");
            }

            @Override
            public void adFailedToLoad() {
                heard.add("adFailedToLoad");
            }

            @Override
            public void adImpression() {
                heard.add("adImpression");
            }

            @Override
            public void adDismissed() {
                heard.add("adDismissed");
            }
        };

        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        WelreNexPostitial postitial = new WelreNexPostitial(screen.get(), "p1", listener);
        postitial.onAttached(screen.get());
        for (int i = 0; i < 250 && heard.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the user goes home: the system closes its dialogs, then the app's screen pauses and stops
        screen.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause();
        postitial.onDetached();
        screen.stop();
        for (int i = 0; i < 250 && !heard.contains("adImpression"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        System.out.println("the server received config queries: " + server.received("config"));
        System.out.println("the server received event logs: " + server.received("log"));
        System.out.println("the app's listener heard: " + heard);
        server.stop();
    }
}
