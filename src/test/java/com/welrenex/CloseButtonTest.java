package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The close button of the postitial's container over a web ad and over a video ad.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseButtonTest {

	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	final ViewGroup root = new AdContainerManager(activity, null).createRootView();
	final View close = root.findViewById(ResourceIds.CLOSE_BUTTON);
	final RelativeLayout ad = new RelativeLayout(activity);

	public CloseButtonTest() {
		activity.setContentView(root);
		((ViewGroup) root.findViewById(ResourceIds.AD_CONTAINER)).addView(ad);
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void aWebAdHidesTheCloseButtonForTheConfiguredSeconds() throws Exception {
		CloseButtonHelper.scheduleCloseButton(ad, Collections.singletonMap("HIDE_VIDEO_CLOSE_NONVAST", "3"));
		idle(1000);
		assertEquals(View.INVISIBLE, close.getVisibility());
		Thread.sleep(3100);
		idle(100);
		assertEquals(View.VISIBLE, close.getVisibility());
	}

	@Test
	public void aVideoShowsItAfterItsSkipDelayOrElseAtItsEnd() throws Exception {
		AdData video = new AdData(activity);
		ad.addView(video);
		Uri uri = Uri.parse("file:///clip.mp4");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(4000, 0));
		RecordingRenderHost.surfaceUp(video);
		video.setVideoURI(uri);
		video.start();
		VideoCloseHelper.scheduleCloseButtonHide(ad, video, Collections.singletonMap("HIDE_VIDEO_CLOSE", "1"));
		idle(900);
		assertEquals(View.INVISIBLE, close.getVisibility());
		idle(200);
		assertEquals(View.VISIBLE, close.getVisibility());

		// Without a skip delay the button waits for the last hundredth of the video.
		VideoCloseHelper.scheduleCloseButtonHide(ad, video, Collections.emptyMap());
		idle(2700);
		assertEquals(View.INVISIBLE, close.getVisibility());
		idle(300);
		assertEquals(View.VISIBLE, close.getVisibility());
	}
}
