package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iab.omid.library.iqzone.adsession.AdSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adserver.AdServer;

/**
 * VAST ads as the renderer choice runs them (constructor with the SDK context, the ad's properties
 * and its listener; onReset, onResult, onComplete), with documents served by the ad server
 * stand-in, which records the beacons that arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class VastAdTest {

	final Application app = RuntimeEnvironment.getApplication();
	final ExecutorService executor = new ExecutorServiceWrapper(Executors.newFixedThreadPool(4));
	final List<String> events = Collections.synchronizedList(new ArrayList<>());
	AdServer server;
	String at;
	AdConfig2 config;
	ViewWrapper2 created;
	LifecycleListener lifecycle;

	final AdEventListener listener = new AdEventListener() {
		public void onCreated(ViewWrapper2 view, LifecycleListener l, TimeStampEngine engine) {
			created = view;
			lifecycle = l;
		}
		public void onVideoStarted() { events.add("started"); }
		public void onVideoFinished(boolean skipped) { events.add("finished " + skipped); }
		public void onDismissed() { events.add("dismissed"); }
		public void onError(HighlanderException e) { events.add("error " + e.getMessage()); }
		public void onPropertyChanged(String key, String value) { }
	};
	final AdEventListener5 clicks = new AdEventListener5() {
		public void onAdLoaded() { }
		public void adClicked() { events.add("clicked"); }
	};

	@Before
	public void setUp() throws Exception {
		server = new AdServer(0, new File("stubs/adserver/files"));
		at = server.getAddress();
		ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, at);
		config = new AdConfig2(app, executor);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	Map<String, String> params(String document) throws Exception {
		Map<String, String> params = new HashMap<>();
		params.put("VAST_BODY", new String(Files.readAllBytes(new File("stubs/adserver/files/vast/" + document).toPath()),
				StandardCharsets.UTF_8).replace("{server}", at));
		params.put("MAX_TIMES_TO_FOLLOW_VAST_REDIRECT", "10");
		params.put("USER_AGENT", "TestAgent");
		params.put("UNIX_TIME_MS_PLACEHOLDER", "\\[TS\\]");
		params.put("START_URLS", at + "/track/start-url");
		params.put("FAILED_URLS", at + "/track/failed");
		params.put("CLICK_URLS", at + "/track/click-url");
		return params;
	}

	/** The beacons that arrived, without host and user agent, e.g. "start-url". */
	List<String> beacons() {
		List<String> names = new ArrayList<>();
		for (String beacon : server.received("track")) {
			names.add(beacon.substring("/track/".length()).replace(" TestAgent", ""));
		}
		return names;
	}

	/** Runs the main looper (ms at a time) until the condition holds. */
	void await(Callable<Boolean> condition, long stepMs) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out; beacons " + beacons() + ", events " + events, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMs));
			Thread.sleep(20);
		}
	}

	void awaitBeacons(String... names) throws Exception {
		await(() -> beacons().containsAll(Arrays.asList(names)), 100);
	}

	/** The ad's video view once it is there, with its surface created, as the window would. */
	AdData video(VastAdController ad) throws Exception {
		await(() -> VastAdController.getRootLayout(ad).findViewById(ResourceIds.adDataId) != null, 100);
		return RecordingRenderHost.surfaceUp(VastAdController.getRootLayout(ad));
	}

	VastAdController show(Map<String, String> params) throws Exception {
		VastAdController ad = new VastAdController(app, config, params, clicks, executor);
		ad.onReset();
		ad.onResult(listener);
		ad.onComplete();
		return ad;
	}

	@Test
	public void parseFollowsTheWrapperAndPoolsItsDocuments() throws Exception {
		AdData2 doc = new VastAdController(app, config, params("wrapper.xml"), clicks, executor).vastDocument;

		assertEquals(at + "/vast/video.mp4", doc.getVideoUrl());
		assertEquals(new HashSet<>(Arrays.asList(at + "/track/imp-wrapper", at + "/track/imp-inline?ts=[TS]")),
				new HashSet<>(doc.getVerificationUrls()));
		assertEquals(Arrays.asList(at + "/track/click"), doc.getImpressionTrackers());
		assertEquals(Arrays.asList(at + "/track/complete"), doc.getErrorTrackers());
		assertEquals(Arrays.asList(at + "/track/close"), doc.getStartTrackers());
		assertEquals(at + "/track/start", doc.getTrackingEvents().get(0).getKey());
		assertEquals(at + "/track/at5s", doc.getTrackingEvents().get(1).getKey());
		assertEquals(Arrays.asList(at + "/track/q1", at + "/track/mid", at + "/track/q3"),
				Arrays.asList(doc.getVideoEvents().get(0).getKey(), doc.getVideoEvents().get(1).getKey(), doc.getVideoEvents().get(2).getKey()));
		assertEquals(at + "/landing", doc.getClickUrl());
		assertEquals(at + "/vast/image.png", doc.getAdSession().getSequence());
		assertEquals("vendor1", doc.getCompanionAds().get(0).getVendor());
	}

	@Test
	public void wrapperLimitStopsTheChainAndAnAdWithoutMediaFails() throws Exception {
		Map<String, String> params = params("wrapper.xml");
		params.put("MAX_TIMES_TO_FOLLOW_VAST_REDIRECT", "0");
		try {
			new VastAdController(app, config, params, clicks, executor);
			fail();
		} catch (HighlanderException expected) {
			assertEquals("Failed to get ad URL", expected.getMessage());
		}
		awaitBeacons("failed");
		// that limit was the ad's own: the next ad, which sets none, follows the wrapper
		Map<String, String> next = params("wrapper.xml");
		next.remove("MAX_TIMES_TO_FOLLOW_VAST_REDIRECT");
		new VastAdController(app, config, next, clicks, executor);
	}

	@Test
	public void mediaChoicePrefersTheVideoThatFitsTheScreen() throws Exception {
		VastDocumentParser parser = new VastDocumentParser(app);
		VastXmlParser xml = new VastXmlParser();
		xml.parse2(params("inline.xml").get("VAST_BODY"));
		assertEquals(at + "/vast/video.mp4", parser.pickBestVideoFileUrl(xml.getMediaFiles()));
		VastXmlParser sizeless = new VastXmlParser();
		sizeless.parse2("<MediaFile type=\"video/3gpp\">a.3gp</MediaFile><MediaFile type=\"video/mp4\">b.mp4</MediaFile>");
		assertEquals("a.3gp", parser.pickBestVideoFileUrl(sizeless.getMediaFiles()));
	}

	@Test
	public void playCachesTheVideoAndFiresEachTrackerAsPlaybackPassesIt() throws Exception {
		// A collected controller deletes its cache file and the file numbers rotate, so the ads of
		// earlier tests are collected before this one takes a number. runFinalization does not wait
		// for the collector to queue what it found, hence the pause.
		for (int i = 0; i < 3; i++) {
			System.gc();
			Thread.sleep(100);
			System.runFinalization();
		}
		VastAdController ad = show(params("wrapper.xml"));
		video(ad);
		assertEquals("not really a video, but bytes", new String(Files.readAllBytes(VastAdController.getCacheFile(ad).toPath()), StandardCharsets.UTF_8));
		awaitBeacons("start-url", "imp-wrapper", "start", "q1", "mid", "at5s", "q3", "complete");
		assertTrue(events.contains("started"));
		List<String> once = beacons();
		for (String name : new String[] {"start-url", "start", "q1", "mid", "at5s", "q3", "complete"}) {
			assertEquals(name, 1, Collections.frequency(once, name));
		}
	}

	@Test
	public void tapFiresTheClickBeaconsAndOpensTheClickThrough() throws Exception {
		Map<String, String> params = params("wrapper.xml");
		params.put("CLICK_URLS", at + "/track/click-url?x=[UX]");
		params.put("CLICK_UP_X_PLACEHOLDER", "\\[UX\\]");
		VastAdController ad = show(params);
		View video = video(ad);
		await(() -> ((AdData) video).isPlaying(), 100);
		long now = SystemClock.uptimeMillis();
		video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 7, 5, 0));
		awaitBeacons("click-url?x=7.0", "click");
		await(() -> shadowOf(app).peekNextStartedActivity() != null, 50);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(at + "/landing", opened.getDataString());
		assertTrue(events.contains("clicked"));
		assertTrue(events.contains("finished false"));
	}

	@Test
	public void audioPlaysOverTheImageThenTheCompanionShows() throws Exception {
		Map<String, String> params = params("audio.xml");
		params.put("COMPANION_AD_IMAGE", "true");
		VastAdController ad = show(params);
		RelativeLayout root = VastAdController.getRootLayout(ad);
		await(() -> VastAdController.getCompanion(ad) != null && VastAdController.getCompanion(ad).mediaPlayer.isPlaying(), 50);
		assertNotNull(((ImageView) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getDrawable());
		awaitBeacons("complete");
		await(() -> root.getChildCount() == 1 && ((ViewGroup) root.getChildAt(0)).getChildAt(1) instanceof ImageView, 100);
		// a tap on the companion opens its click-through with the time filled in
		((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
		await(() -> shadowOf(app).peekNextStartedActivity() != null, 50);
		assertEquals(at + "/landing?t=", shadowOf(app).getNextStartedActivity().getDataString().replaceAll("\\d+$", ""));
	}

	@Test
	public void omSdkSessionSeesTheAdViewImpressionAndVideoEvents() throws Exception {
		Map<String, String> params = params("wrapper.xml");
		params.put("OMSDK_ENABLED", "true");
		VastAdController ad = show(params);
		video(ad);
		AdSession session = VastAdController.getAdSession(ad);
		assertNotNull(session);
		assertEquals(VastAdController.getRootLayout(ad), session.adView);
		awaitBeacons("complete");
		await(() -> session.events.contains("complete"), 100);
		assertEquals(Arrays.asList("start", "loaded", "impression", "firstQuartile", "midpoint", "thirdQuartile", "complete"),
				session.events);
	}

	@Test
	public void omSdkScriptThatFailedToDownloadIsFetchedAgain() throws Exception {
		// a script server whose first download fails
		int[] downloads = {0};
		HttpServer scripts = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		scripts.createContext("/", exchange -> {
			byte[] script = "omid();".getBytes(StandardCharsets.UTF_8);
			boolean sent = "GET".equals(exchange.getRequestMethod()) && downloads[0]++ > 0;
			exchange.getResponseHeaders().set("Last-Modified", "Tue, 01 Dec 2026 00:00:00 GMT");
			exchange.sendResponseHeaders("GET".equals(exchange.getRequestMethod()) && !sent ? 500 : 200, sent ? script.length : -1);
			if (sent) exchange.getResponseBody().write(script);
			exchange.close();
		});
		scripts.start();
		ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, "http://127.0.0.1:" + scripts.getAddress().getPort());
		try {
			assertNull(config.getOmidScript());
			assertEquals("omid();", config.getOmidScript());
		} finally {
			scripts.stop(0);
		}
	}

	@Test
	public void quartileTimingFiresEachTrackerOnceWhenPlaybackPassesIt() throws Exception {
		VastAdController ad = new VastAdController(app, config, params("wrapper.xml"), clicks, executor);
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(at + "/vast/audio.mp3");
		player.prepare();
		VideoAdController video = new VideoAdController("TestAgent", null, player, ad.vastDocument, app, executor, null,
				VastAdController.getTrackerSender(ad));
		int[] positions = {1000, 2500, 2600, 4000, 5000, 6000, 8000, 8000};
		String[][] expected = {{}, {"start", "q1"}, {}, {"mid"}, {"at5s"}, {"q3"}, {"complete"}, {}};
		List<String> seen = new ArrayList<>();
		for (int i = 0; i < positions.length; i++) {
			shadowOf(player).setCurrentPosition(positions[i]);
			video.logMediaState();
			shadowOf(Looper.getMainLooper()).idle();
			seen.addAll(Arrays.asList(expected[i]));
			Thread.sleep(300);
			assertEquals("at " + positions[i], new HashSet<>(seen), new HashSet<>(beacons()));
		}
		assertEquals(seen.size(), beacons().size());
	}

	@Test
	public void beaconsWaitForTheShowAndGoOutOnceWithTheUserAgentAndTheTime() throws Exception {
		Map<String, String> params = params("wrapper.xml");
		params.put("IMPRESSION_URLS", at + "/track/imp-url?t=[TS]__DELIMITER__" + at + "/track/imp-url?t=[TS]");
		VastAdController ad = new VastAdController(app, config, params, clicks, executor);
		ad.onReset();
		ad.onResult(listener);
		await(() -> VastAdController.getCompanion(ad) != null, 100);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		Thread.sleep(300);
		assertEquals(Collections.emptyList(), beacons());
		long shown = System.currentTimeMillis();
		ad.onComplete();
		awaitBeacons("start-url", "imp-wrapper");
		await(() -> beacons().stream().anyMatch(b -> b.startsWith("imp-url?t=")), 100);
		for (String beacon : server.received("track")) {
			assertTrue(beacon, beacon.endsWith(" TestAgent"));
		}
		List<String> impressions = new ArrayList<>();
		for (String beacon : beacons()) {
			if (beacon.startsWith("imp-url?t=")) {
				impressions.add(beacon);
				assertTrue(beacon, Long.parseLong(beacon.substring("imp-url?t=".length())) >= shown);
			}
		}
		assertEquals(1, impressions.size());
	}

	@Test
	public void beaconsWaitForTheNetwork() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		BeaconSender.send(new ConnectivityChecker(app), Arrays.asList(at + "/track/waited"), "TestAgent");
		Thread.sleep(500);
		assertEquals(Collections.emptyList(), beacons());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		awaitBeacons("waited");
	}
}
