package com.welrenex.imd;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.welrenex.AdConfig;
import com.welrenex.AdEventListener;
import com.welrenex.AdEventListener5;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.MraidAdRequestTask;
import com.welrenex.MraidShowTask;
import com.welrenex.MraidVideoStartTask;
import com.welrenex.SafeHandler;
import com.welrenex.TimeStampEngine;
import com.welrenex.VideoCacheDownloader;
import com.welrenex.VideoDoneJsInjector;
import com.welrenex.VideoPlayer;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The "MraidInterface" JS bridge of an MRAID ad. The page hands it its first video (loadVideo) or
 * says it has none (noVideoFound), and asks it to show the video (startVideo). The video is
 * downloaded, then played by a native VideoPlayer in a view laid over the creative in the ad's
 * root layout.
 */
public class MraidInterface {

	public static final Logger LOG = LoggerFactory.getLogger(MraidInterface.class);

	public final Context context;
	public final AdConfig adConfig;
	public final AdEventListener listener;
	public final Map<String, String> properties;
	public final AdEventListener5 adListener;
	public final VideoDoneJsInjector videoDoneInjector;
	public final RelativeLayout rootLayout;
	public final ExecutorService executor;
	public final TimeStampEngine timeStampEngine;
	public final RelativeLayout videoView;
	public final SafeHandler mainHandler = new SafeHandler(Looper.getMainLooper());
	public VideoPlayer videoPlayer;
	public File videoFile;

	public MraidInterface(Context context, AdConfig adConfig, AdEventListener listener, Map<String, String> properties, AdEventListener5 adListener,
			VideoDoneJsInjector videoDoneInjector, RelativeLayout rootLayout, ExecutorService executor, TimeStampEngine timeStampEngine) {
		this.context = context;
		this.adConfig = adConfig;
		this.listener = listener;
		this.properties = properties;
		this.adListener = adListener;
		this.videoDoneInjector = videoDoneInjector;
		this.rootLayout = rootLayout;
		this.executor = executor;
		this.timeStampEngine = timeStampEngine;
		this.videoView = new RelativeLayout(context);
	}

	/**
	 * The page's first video: it is downloaded, then played over the creative; clickUrl opens on a
	 * tap on the video.
	 */
	@JavascriptInterface
	public void loadVideo(String src, String clickUrl) {
		LOG.info("loadVideo " + src);
		executor.execute(new VideoCacheDownloader(this, src, clickUrl));
	}

	/**
	 * The page has no video: the creative itself is the ad's view.
	 */
	@JavascriptInterface
	public void noVideoFound() {
		LOG.info("noVideoFound");
		mainHandler.post(new MraidAdRequestTask(this));
	}

	/**
	 * Shows the loaded video alone in the ad and reports that it started.
	 */
	@JavascriptInterface
	public void startVideo() {
		LOG.info("startVideo");
		if (videoPlayer != null) {
			mainHandler.post(new MraidShowTask(this));
		}
		mainHandler.post(new MraidVideoStartTask(this));
	}

	public boolean hasPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static Logger getLogger() {
		return LOG;
	}

	public static Context getContext(MraidInterface mi) {
		return mi.context;
	}

	public static AdEventListener getListener(MraidInterface mi) {
		return mi.listener;
	}

	public static AdEventListener getVideoListener(MraidInterface mi) {
		return mi.listener;
	}

	public static VideoDoneJsInjector getVideoDoneInjector(MraidInterface mi) {
		return mi.videoDoneInjector;
	}

	public static AdEventListener5 getAdListener(MraidInterface mi) {
		return mi.adListener;
	}

	public static AdConfig getAdConfig(MraidInterface mi) {
		return mi.adConfig;
	}

	public static TimeStampEngine getTimeStampEngine(MraidInterface mi) {
		return mi.timeStampEngine;
	}

	public static ExecutorService getPlayerOptions(MraidInterface mi) {
		return mi.executor;
	}

	/**
	 * The ad's root layout, which holds the creative's WebView and, over it, the video.
	 */
	public static RelativeLayout getContainer(MraidInterface mi) {
		return mi.rootLayout;
	}

	/**
	 * The view the video player is built in.
	 */
	public static ViewGroup getVideoView(MraidInterface mi) {
		return mi.videoView;
	}

	public static VideoPlayer getVideoPlayer(MraidInterface mi) {
		return mi.videoPlayer;
	}

	public static VideoPlayer setVideoPlayer(MraidInterface mi, VideoPlayer player) {
		mi.videoPlayer = player;
		return player;
	}

	public static File setVideoFile(MraidInterface mi, File file) {
		mi.videoFile = file;
		return file;
	}
}
