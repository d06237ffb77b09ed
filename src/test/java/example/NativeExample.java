package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrenex.AdEventsAdapter;
import com.welrenex.AdServerEnvironment;
import com.welrenex.android.nativeads.InflatedWelreNexNativeViewBinder;
import com.welrenex.android.nativeads.WelreNexNativeAd;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import adserver.AdServer;

/**
 * An app showing a welrenex native ad in its own layout (mvn -q test -Dtest=NativeExample) against
 * the ad server stand-in: it loads the ad, renders it into the layout once it is loaded, and prints
 * what the server receives, what its listener hears and what the layout shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeExample {

    WelreNexNativeAd nativeAd;

    @Test
    public void run() throws Exception {
        AdServer server = new AdServer(0, new File("stubs/adserver/files"));
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
        System.out.println("ad server stand-in at " + server.getAddress());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        TextView title = new TextView(activity);
        TextView text = new TextView(activity);
        TextView button = new TextView(activity);
        title.setId(1);
        text.setId(2);
        button.setId(3);
        layout.addView(title);
        layout.addView(text);
        layout.addView(button);
        FrameLayout media = new FrameLayout(activity);
        media.setId(4);
        layout.addView(media);
        ImageView icon = new ImageView(activity);
        icon.setId(5);
        layout.addView(icon);
        activity.setContentView(layout);

        List<String> heard = new CopyOnWriteArrayList<>();
        nativeAd = new WelreNexNativeAd(activity, "n1", new AdEventsAdapter() {
            @Override
            public void adLoaded() {
                heard.add("adLoaded");
                nativeAd.renderAd();
            }

            @Override
            public void adFailedToLoad() {
                heard.add("adFailedToLoad");
            }

            @Override
            public void adImpression() {
                heard.add("adImpression");
            }
        }, new HashMap<String, String>(), new InflatedWelreNexNativeViewBinder(layout, 1, 2, 3, 4, 5, 0));
        nativeAd.loadAd();
        for (int i = 0; i < 250 && (heard.isEmpty() || heard.equals(List.of("adLoaded"))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        System.out.println("the server received config queries: " + server.received("config"));
        System.out.println("the app's listener heard: " + heard);
        System.out.println("the layout shows: title '" + title.getText() + "', button '" + button.getText() + "'");
        server.stop();
    }
}
