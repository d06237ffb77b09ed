package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The video player as the video ads build it (VideoControlsFactory's layout, with controls), its
 * media played by Robolectric's MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	final FrameLayout container = new FrameLayout(activity);
	final ExecutorService executor = Executors.newSingleThreadExecutor();
	final AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	VideoPlayer player;
	AdData video;

	@After
	public void tearDown() {
		executor.shutdownNow();
	}

	/** Builds the player on a 10 s clip and lets its surface come up, so the clip is prepared. */
	void play() throws Exception {
		activity.setContentView(container);
		AdConfig2 config = new AdConfig2(activity, executor);
		// The postitial assets the buttons show: one placeholder image under each name.
		File assets = CachePaths.resolveFile("postitial-configuration/postitial-assets", config);
		assets.mkdirs();
		for (String name : new String[] {"pause_demo", "play_demo", "rewind_demo", "forward_demo", "sound_demo", "sound_on_demo", "info_demo"}) {
			Files.copy(new File("stubs/adserver/files/video/end.png").toPath(), new File(assets, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		Uri uri = Uri.parse("file:///clip.mp4");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(10000, 0));
		player = new VideoPlayer(activity, config, uri, null, container, new Handler(Looper.getMainLooper()), executor,
				null, null, null, null, 0, true);
		video = (AdData) container.findViewById(ResourceIds.SURFACE);
		RecordingRenderHost.surfaceUp(video);
		video.start();
		idle(0);
	}

	void idle(long ms) throws Exception {
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void click(int id) throws Exception {
		container.findViewById(id).performClick();
		idle(0);
	}

	@Test
	public void controlsDriveThePlayback() throws Exception {
		play();
		assertTrue(video.isPlaying());
		// The play/pause button shows the pause image once its asset is loaded.
		assertNotNull(((ImageButton) container.findViewById(ResourceIds.CTA_BUTTON_2)).getDrawable());

		// A tap shows the controls; they hide again after 3 s.
		View bar = container.findViewById(ResourceIds.BOTTOM_BAR);
		bar.setVisibility(View.GONE);
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(View.VISIBLE, bar.getVisibility());
		Thread.sleep(2000);
		idle(0);
		assertEquals(View.VISIBLE, bar.getVisibility());
		long end = System.currentTimeMillis() + 10000;
		while (bar.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
			idle(0);
		}
		assertEquals(View.GONE, bar.getVisibility());

		click(ResourceIds.CTA_BUTTON_2);
		assertFalse(video.isPlaying());
		click(ResourceIds.CTA_BUTTON_2);
		assertTrue(video.isPlaying());

		idle(2000);
		int before = video.getCurrentPosition();
		click(ResourceIds.CTA_BUTTON_3);
		assertEquals(before + 5000, video.getCurrentPosition(), 100);
		click(ResourceIds.CTA_BUTTON_1);
		assertEquals(0, video.getCurrentPosition(), 100);
		assertTrue(video.isPlaying());

		// The progress bar seeks to its share of the clip.
		shadowOf((android.widget.SeekBar) container.findViewById(ResourceIds.PROGRESS_BAR)).getOnSeekBarChangeListener()
				.onProgressChanged(null, 50, true);
		idle(0);
		assertEquals(5000, video.getCurrentPosition(), 100);

		// The volume keys go to the player: volume down to zero mutes.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		container.getChildAt(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(View.VISIBLE, container.findViewById(ResourceIds.TOP_SEEK_BAR).getVisibility());
	}

	@Test
	public void aButtonImageTheAssetsDoNotHoldIsTheAppsPlaceholder() throws Exception {
		AdConfig2 config = new AdConfig2(activity, executor);
		assertNotNull(PostitialConfigLoader.loadAsset(config, "close", false));
		assertThrows(LoadException.class, () -> PostitialConfigLoader.loadAsset(config, "no_such_button", false));
	}

	@Test
	public void theVolumeButtonMutesAndGivesTheSavedVolumeBack() throws Exception {
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
		play();
		click(ResourceIds.TOP_BUTTON);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		click(ResourceIds.TOP_BUTTON);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Muted from the start (volume already 0): unmuting gives half the maximum.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		player.muteVolume();
		click(ResourceIds.TOP_BUTTON);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
