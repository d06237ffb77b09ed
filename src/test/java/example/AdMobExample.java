package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.welrenex.AdServerEnvironment;
import com.welrenex.RecordingRenderHost;
import com.welrenex.ResourceIds;
import com.welrenex.activities.InterstitialActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;

import adserver.AdServer;

/**
 * AdMob's part in a rewarded video through the welrenex adapter (mvn -q test -Dtest=AdMobExample), against the ad
 * server stand-in: it creates the adapter by class name, asks it for a rewarded video, shows it once loaded, lets its
 * clip play to its end (the reward), closes it, and prints the callbacks it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobExample {

    final List<String> heard = new CopyOnWriteArrayList<>();

    void waitFor(String callback) throws Exception {
        for (int i = 0; i < 250 && !heard.contains(callback); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void run() throws Exception {
        AdServer server = new AdServer(0, new File("stubs/adserver/files"));
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the ad's clip lasts 3 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));

        MediationRewardedVideoAdAdapter adapter = (MediationRewardedVideoAdAdapter) Class
                .forName("com.welrenex.ads.mediation.adapter.WelreNexAdapter").getDeclaredConstructor().newInstance();
        adapter.loadAd(activity, new MediationRewardedVideoAdListener() {
            public void onAdLoaded(MediationRewardedVideoAdAdapter a) { heard.add("onAdLoaded"); }
            public void onAdFailedToLoad(MediationRewardedVideoAdAdapter a, int code) { heard.add("onAdFailedToLoad " + code); }
            public void onAdOpened(MediationRewardedVideoAdAdapter a) { heard.add("onAdOpened"); }
            public void onVideoStarted(MediationRewardedVideoAdAdapter a) { heard.add("onVideoStarted"); }
            public void onRewarded(MediationRewardedVideoAdAdapter a, RewardItem r) { heard.add("onRewarded " + r.getAmount() + " " + r.getType()); }
            public void onAdClosed(MediationRewardedVideoAdAdapter a) { heard.add("onAdClosed"); }
        }, "r1");
        waitFor("onAdLoaded");
        adapter.showVideo();
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("the adapter started " + (started == null ? "nothing" : started.getComponent().getShortClassName()));
        if (started != null) {
            InterstitialActivity shown = Robolectric.buildActivity(InterstitialActivity.class, started).setup().get();
            waitFor("onAdOpened");
            // the window makes the video's surface: the clip plays to its end
            RecordingRenderHost.surfaceUp(shown.getWindow().getDecorView());
            waitFor("onRewarded 1 reward");
            shown.findViewById(ResourceIds.closeButton).performClick();
            waitFor("onAdClosed");
        }
        System.out.println("AdMob heard: " + heard);
        server.stop();
    }
}
