package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import adserver.AdServer;

/**
 * The custom video ad as the render side runs it (built from the session keys, reset, its view
 * created and then shown), with the video and end image served by the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomVideoAdTest {

	final AdServer server;
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	final FrameLayout screen = new FrameLayout(activity);
	final ExecutorService executor = Executors.newCachedThreadPool();
	final RecordingRenderHost host = new RecordingRenderHost(screen);

	public CustomVideoAdTest() throws Exception {
		server = new AdServer(0, new File("stubs/adserver/files"));
	}

	@After
	public void tearDown() {
		server.stop();
		executor.shutdownNow();
	}

	void await(Callable<Boolean> condition, long stepMs) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
		}
	}

	boolean beacon(String name) {
		return server.received("track").stream().anyMatch(b -> b.startsWith("/track/" + name + " ua"));
	}

	@Test
	public void playsTracksShowsTheEndImageAndOpensTheClick() throws Exception {
		String s = server.getAddress();
		Map<String, String> session = new HashMap<>();
		session.put("video_src_url", s + "/video/clip.mp4");
		session.put("video_img_url_landscape", s + "/video/end.png");
		session.put("video_clk_destination_url", "https://advertiser.example/landing");
		session.put("video_imp_url", s + "/track/imp");
		session.put("video_evt_url_prog_25", s + "/track/q25");
		session.put("video_evt_url_prog_50", s + "/track/q50");
		session.put("video_evt_url_prog_75", s + "/track/q75");
		session.put("video_evt_url_end", s + "/track/end");
		session.put("video_clk_url", s + "/track/click");
		session.put("START_URLS", s + "/track/start");
		session.put("COMPANION_AD_IMAGE", "true");
		session.put("HIDE_VIDEO_CLOSE", "2");
		session.put("USER_AGENT", "ua");
		activity.setContentView(screen);
		// The host's close button, as the postitial and interstitial containers have one.
		ImageButton close = new ImageButton(activity);
		close.setId(ResourceIds.CLOSE_BUTTON);
		screen.addView(close);

		AdConfig2 config = new AdConfig2(activity, executor);
		// The render side's choice for SELECT_ENGINE_TYPE_CUSTOM_VIDEO.
		VideoAdController2 ad = (VideoAdController2) config.buildNativeAd(config, session, host);
		ad.onReset();
		ad.onResult(host);
		// The video is cached from the server, then the player is built into the ad's view.
		await(() -> VideoAdController2.getPlayer(ad) != null, 0);
		AdData video = VideoAdController2.getPlayer(ad);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(VideoAdController2.getCacheFile(ad))),
				new ShadowMediaPlayer.MediaInfo(4000, 0));
		RecordingRenderHost.surfaceUp(video);
		ad.onComplete();
		await(() -> video.isPlaying() && beacon("imp") && beacon("start"), 0);
		assertEquals("[started]", host.heard.toString());
		assertEquals(View.INVISIBLE, close.getVisibility());
		await(() -> beacon("q25") && beacon("q50"), 50);
		assertTrue(video.getCurrentPosition() >= 2000);
		await(() -> close.getVisibility() == View.VISIBLE, 50);
		await(() -> beacon("q75") && beacon("end"), 50);
		// At the end the listener hears the video finished and the end image replaces the video.
		await(() -> findImage(ad) != null, 50);
		assertEquals("[started, finished false]", host.heard.toString());

		findImage(ad).performClick();
		await(() -> beacon("click"), 0);
		Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals("https://advertiser.example/landing", opened.getDataString());
	}

	@Test
	public void eachQuarterBeaconGoesOnceAndTheEndOneWithin250msOfTheEnd() throws Exception {
		String s = server.getAddress();
		Map<String, String> urls = new HashMap<>();
		urls.put("video_evt_url_prog_25", s + "/track/q25");
		urls.put("video_evt_url_prog_50", s + "/track/q50");
		urls.put("video_evt_url_prog_75", s + "/track/q75");
		urls.put("video_evt_url_end", s + "/track/end");
		AdData video = new AdData(activity);
		Uri uri = Uri.parse("file:///clip.mp4");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(4000, 0));
		RecordingRenderHost.surfaceUp(video);
		video.setVideoURI(uri);
		video.start();
		ImpressionTracker2 tracker = new ImpressionTracker2("ua", video, new VideoUrlConfig(urls), activity, executor,
				new TimeStampEngine(urls, () -> 0L));
		tracker.postTracking();
		await(() -> beacon("q25"), 50);
		assertTrue(video.getCurrentPosition() >= 1000 && video.getCurrentPosition() < 2000);
		await(() -> beacon("q75"), 50);
		assertTrue(!beacon("end") && video.getCurrentPosition() < 3750);
		await(() -> beacon("end"), 50);
		assertTrue(video.getCurrentPosition() > 3750);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Thread.sleep(200);
		assertEquals("[/track/q25 ua, /track/q50 ua, /track/q75 ua, /track/end ua]", server.received("track").toString());
	}

	static ImageView findImage(VideoAdController2 ad) {
		View child = VideoAdController2.getContainer(ad).getChildAt(0);
		return child instanceof android.view.ViewGroup && ((android.view.ViewGroup) child).getChildCount() > 0
				&& ((android.view.ViewGroup) child).getChildAt(0) instanceof ImageView
				? (ImageView) ((android.view.ViewGroup) child).getChildAt(0) : null;
	}
}
