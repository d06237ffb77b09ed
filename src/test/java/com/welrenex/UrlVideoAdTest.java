package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * The URL video ad as the render side runs it (SELECT_ENGINE_TYPE_URL_VIDEO), the video and end
 * card served by the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlVideoAdTest {

	final AdServer server;
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	final FrameLayout screen = new FrameLayout(activity);
	final ExecutorService executor = Executors.newCachedThreadPool();
	final RecordingRenderHost host = new RecordingRenderHost(screen);

	public UrlVideoAdTest() throws Exception {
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
	public void cachesPlaysShowsTheEndCardAndOpensTheClick() throws Exception {
		String s = server.getAddress();
		Map<String, String> session = new HashMap<>();
		session.put("URL_PROPERTY", s + "/video/clip.mp4");
		session.put("ENDCARD_URL_PROPERTY", s + "/video/end.png");
		session.put("CLICK_URL_PROPERTY", "https://advertiser.example/landing");
		session.put("COMPANION_AD_IMAGE", "true");
		session.put("IMP_URL", s + "/track/imp");
		session.put("START_URLS", s + "/track/start");
		session.put("COMPLETE_URLS", s + "/track/complete");
		session.put("CLICK_URL", s + "/track/click");
		session.put("USER_AGENT", "ua");
		activity.setContentView(screen);
		AdConfig2 config = new AdConfig2(activity, executor);
		AdLoaderActivity ad = (AdLoaderActivity) config.buildAdView(config, session, host);
		ad.onReset();
		ad.onResult(host);
		// Cached from the server, then the player goes into the ad's layout.
		await(() -> AdLoaderActivity.getLayout(ad).findViewById(ResourceIds.AD_VIEW) != null, 0);
		AdData video = (AdData) AdLoaderActivity.getLayout(ad).findViewById(ResourceIds.AD_VIEW);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(AdLoaderActivity.getCacheFile(ad))),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		RecordingRenderHost.surfaceUp(video);
		ad.onComplete();
		await(() -> video.isPlaying() && beacon("start"), 0);
		assertEquals("[started]", host.heard.toString());
		await(() -> beacon("imp") && beacon("complete"), 50);
		// After the video, the end card image takes the video's place and routes a tap.
		await(() -> endCard(ad) != null, 50);
		assertEquals("[started, finished false]", host.heard.toString());
		endCard(ad).performClick();
		Intent[] opened = new Intent[1];
		await(() -> beacon("click") && (opened[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null, 50);
		assertEquals("https://advertiser.example/landing", opened[0].getDataString());
	}

	static ImageView endCard(AdLoaderActivity ad) {
		View child = AdLoaderActivity.getLayout(ad).getChildAt(0);
		return child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0 && ((ViewGroup) child).getChildAt(0) instanceof ImageView
				? (ImageView) ((ViewGroup) child).getChildAt(0) : null;
	}
}
