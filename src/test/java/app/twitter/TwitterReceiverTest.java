package app.twitter;

import static org.junit.Assert.assertEquals;
import static runtime.app.util.GameRun.logs;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import runtime.app.util.GameRun;

@RunWith(RobolectricTestRunner.class)
public class TwitterReceiverTest {

    @Test
    public void theShareResultReachesTheReceiver() {
        GameRun.start();
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS")
                .setPackage(app.getPackageName()).putExtra("EXTRA_TWEET_ID", 42L));
        GameRun.idle();
        assertEquals(List.of("twitter share success 42"), logs("UmengShare"));
    }
}
