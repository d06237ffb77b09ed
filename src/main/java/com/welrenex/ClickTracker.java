/*
 * Base for ad event listeners that records click geometry and timing and starts the click action.
 * The constructor keeps the caller's map as trackingParams, where impression and click timestamps
 * are written, and snapshots it into paramsCopy, which serves every read here; later writes to the
 * caller's map never show up through getParams or getSafeParams. Click points sit in pointState
 * behind synchronized accessors. render either resolves a GDT click URL on a pool thread, or runs
 * the primary action and then the APK download runnable inline.
 */
package com.welrenex;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class ClickTracker implements AdEventListener4 {
	
	public final Map<String, String> trackingParams;
	public final Map<String, String> paramsCopy;

	
	public static final Logger LOG = LoggerFactory.getLogger(ClickTracker.class);
	
    /**
     * Scratch buffer reused by toScreenPoint; every call overwrites both entries before it reads
     * them.
     */
    public static final int[] screenLocation = new int[2];

	public static Map getParamsCopy(ClickTracker tracker) {
		return tracker.paramsCopy;
	}

	public static Logger getLog() {
		return LOG;
	}

	/**
	 * Returns the value it set so callers can use the call inline.
	 */
	public static boolean setApkDownloading(ClickTracker tracker, boolean downloading) {
		tracker.apkDownloading = downloading;
		return downloading;
	}
	
	/**
	 * Converts a touch from container pixels to the ad's declared size. For an ad width of 320 in
	 * a 640-wide container the factor is 0.5, so x=200 becomes 100. Returns null when either
	 * declared dimension is missing or cannot be parsed.
	 */
	public PointF scaledPoint(View adContainer, MotionEvent arg1) {
		float clickX = arg1.getX();
		float clickY = arg1.getY();

		Integer adw = adWidth();
		Integer adh = adHeight();
		PointF retn = null;
		if (adw != null && adh != null) {
			float sf1 = (float)adw / (float)adContainer.getWidth();
			float sf2 = (float)adh / (float)adContainer.getHeight();
			retn = new PointF(clickX * sf1, clickY * sf2);
		} 
		return retn;
	}
	
	public ClickCoordinatesEngine.ClickPoints pointState;

	/**
	 * This writes to the caller's map, not to paramsCopy, so getParams and getSafeParams won't
	 * show the value.
	 */
	public void markImpressionTime() {
		trackingParams.put("IMPRESSION_TIME_MS", Long.toString(System.currentTimeMillis()));
	}
	
	/**
	 * Called from the constructor, so getPointState has a value before any click is recorded; it
	 * does not stamp CLICK_TIME_MS.
	 */
	public synchronized void initState() {
		pointState = new ClickCoordinatesEngine.ClickPoints();
	}
	
	/**
	 * Prefers AD_UNIT_SIZE_HEIGHT and falls back to AD_SPACE_HEIGHT. The value is trimmed, so " 50
	 * " gives 50, while "50px" gives null.
	 */
	public Integer adHeight() {
		String adHeight = getSafeParams().get("AD_UNIT_SIZE_HEIGHT");
		if (adHeight == null) {
			adHeight = getSafeParams().get("AD_SPACE_HEIGHT");
		}
		
		if (adHeight == null) {
			return null;
		}
		
		try {
			return Integer.parseInt(adHeight.trim());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same lookup order and parsing as adHeight, using the WIDTH keys.
	 */
	public Integer adWidth() {
		String adWidth = getSafeParams().get("AD_UNIT_SIZE_WIDTH");
		if (adWidth == null) {
			adWidth = getSafeParams().get("AD_SPACE_WIDTH");
		}
		
		if (adWidth == null) {
			return null;
		}
		
		try {
			return Integer.parseInt(adWidth.trim());
		} catch (Exception e) {
			return null;
		}
	}
	
	@Override
	public void onReset() {
	}
	
	public synchronized ClickCoordinatesEngine.ClickPoints getPointState() {
		return pointState;
	}
	
	/**
	 * Returns paramsCopy itself, so a caller that mutates it changes what every later read here
	 * sees.
	 */
	public Map<String, String> getParams() {
		return paramsCopy;
	}

	/**
	 * Only the exact string "true" enables this; "TRUE" or a missing key gives false.
	 */
	public boolean isClickthroughAfterDownload() {
		return "true".equals(paramsCopy.get("CLICKTHROUGH_AFTER_DOWNLOAD"));
	}

	public Map<String, String> getSafeParams() {
		return MapUtils.copyMap(paramsCopy);
	}
	
	/**
	 * TextUtils.isEmpty treats null and "" alike, so a key that is present but empty counts as
	 * absent.
	 */
	public boolean hasDownloadUrl() {
		if (!TextUtils.isEmpty(paramsCopy.get("GDT_CLICK_URL"))) {
			return true;
		}
		return !TextUtils.isEmpty(paramsCopy.get("DOWNLOAD_URL"));
	}
	
	/**
	 * Each point update also stamps CLICK_TIME_MS, so the click time follows the latest recorded
	 * gesture.
	 */
	public synchronized void setPointState(ClickCoordinatesEngine.ClickPoints pointState) {
		this.pointState = pointState;
		markClickTime();
	}
	
	public synchronized void setPoints(PointF down, PointF current, PointF first, PointF lastPointF) {
		setPointState(new ClickCoordinatesEngine.ClickPoints(down,current,first,lastPointF));
	}
	
	public final void markClickTime() {
		trackingParams.put("CLICK_TIME_MS", Long.toString(System.currentTimeMillis()));
	}
	
	/**
	 * Read by render: while it is true, further clicks return at once.
	 */
	public boolean apkDownloading;
	
	public ClickTracker(Map<String, String> config) {
		trackingParams = config;
		paramsCopy = new HashMap<String, String>(config);
		initState();
	}
	
	 /**
     * Returns the position of the event relative to the top left corner of the device screen.
     */
    public static PointF toScreenPoint(View adContainer, MotionEvent inputEvent) {
    	
        adContainer.getLocationOnScreen(screenLocation);
        
        // Example: a container at (0, 120) on screen and a touch at (30, 40) inside it give the
        // screen point (30, 160).
        int xCorr = screenLocation[0];
        int yCorr = screenLocation[1];
        
        //we have to manually add the container's offset
        float xEvent = inputEvent.getX() + xCorr;
        float yEvent = inputEvent.getY() + yCorr;
        return new PointF(xEvent, yEvent);
    }
    

	/**
	 * A GDT_CLICK_URL hands both the primary action and the download runnable to a GdtUrlRunnable
	 * on the large pool; without one, both run on the calling thread.
	 */
	public void render(
					Context ctx,
					TrackingUrls trackers,
					TimeStampEngine timeStampEngine,
					ClickCoordinatesEngine clickCoordinatesEngine,
					AdEventListener listener,
					Runnable primaryActionRunnable
			) {
			
			if (apkDownloading) {
				LOG.info("DefaultRenderEngine, APK is already downloading");
				return;
			}
			Runnable target = new ApkDownloadRunnable(this,timeStampEngine, clickCoordinatesEngine, ctx,listener,trackers);

			final Map<String, String> params = getParams();
			final String gdtClickUrl = params.get("GDT_CLICK_URL");
			
			if (!TextUtils.isEmpty(gdtClickUrl)) {
				ThreadPools.getInstance().getLargePool()
						.execute(
								new GdtUrlRunnable(this, gdtClickUrl, clickCoordinatesEngine, timeStampEngine, ctx,
										params, trackers, primaryActionRunnable, target));
			} else {
				// The primary action runs first, then the download.
				primaryActionRunnable.run();
				target.run();
			}
	}

}
