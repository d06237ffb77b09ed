package com.welrenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.iab.omid.library.iqzone.adsession.AdEvents;
import com.iab.omid.library.iqzone.adsession.AdSession;
import com.iab.omid.library.iqzone.adsession.AdSessionConfiguration;
import com.iab.omid.library.iqzone.adsession.AdSessionContext;
import com.iab.omid.library.iqzone.adsession.Owner;
import com.iab.omid.library.iqzone.adsession.VerificationScriptResource;
import com.iab.omid.library.iqzone.adsession.video.Position;
import com.iab.omid.library.iqzone.adsession.video.VastProperties;
import com.iab.omid.library.iqzone.adsession.video.VideoEvents;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Parses the VAST body from the request params, then renders either a video (when the document has
 * a video URL) or a landing/impression layout. Construction throws HighlanderException when neither kind
 * of URL is present.
 */
public class VastAdController extends ClickTracker {
	
	public static final Logger log = LoggerFactory.getLogger(VastAdController.class);
	public boolean clicked=false;
	public boolean uriHandled=false;
	
    /**
     * One shared thread for all instances, separate from the executor passed to the constructor.
     */
    public final static ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	public final AdConfig adRequest;
	public final Context context;
	public final AdEventListener5 listener;
	public String vastUrl;
	public String fallbackUrl;
	public final AdData2 vastDocument;
		
	public VideoAdController companion;
	
	public RelativeLayout rootLayout;
	public File cacheFile;
	public final ExecutorService executorService;
	public final TimeStampEngine trackerSender;
	public TrackingUrls macroResolver;
	public final ClickCoordinatesEngine renderEngine;
	public boolean impressionsFired;
	public String extractedUrl;
	
	public boolean omsdkEnabled = true;
	public String omsdkPartner;
	public String adVerificationsJson;
	public List<VerificationScriptResource> verificationResources = new ArrayList<VerificationScriptResource>();
	
	public AdSession adSession;
	public AdEvents adEvents;
	public VideoEvents videoEvents;
	
	public final Executor taskExecutor;
	public final SerialExecutor2 eventQueue;
	public TrackerSet primaryTracker;

    
    public TrackerSet secondaryTracker;
	
	@Override
	public void finalize() throws Throwable {
		// Removes the cached media file when the controller is collected.
		VideoCache.deleteRecursively(cacheFile);
		super.finalize();
	}
	
	@SuppressWarnings("unchecked")
	public VastAdController(
			final Context context,
			final AdConfig adRequest,
			final Map<String, String> params, 
			AdEventListener5 lis, 
			ExecutorService executorService  
			) throws HighlanderException {
			super(params);
			
			// Both serial queues wrap the same pool, so tasks run one at a time per queue.
			// Rendering tasks and tracker events do not block each other's order.
			taskExecutor = new SerialExecutor2(new WrappingExecutor(executorService));
			this.executorService = executorService;
			eventQueue = new SerialExecutor2(new WrappingExecutor(executorService));
			// Both tracker sets post through eventQueue, so their events are sent in submission
			// order.
			primaryTracker=new TrackerSet(eventQueue);
            secondaryTracker = new TrackerSet(eventQueue);
			this.adRequest = adRequest;
			this.context = context;
			this.listener = lis;
			String vastBody = getSafeParams().get("VAST_BODY");

			// A null body, or one that is only whitespace, fails here before any parsing.
			if (null == vastBody || vastBody.trim().isEmpty() ) {
				log.info("Empty vast body");
				throw new HighlanderException("ERROR getting vast body");
			}
			
			if ("true".equals(getSafeParams().get("SHOW_LOGS"))) {
				log.info("CONTENTLOGZ ORIGINALCONTENTVAST:");
				// Logs in 2048-char slices. A 5000-char body gives three lines of 2048, 2048 and
				// 904 chars.
				for (int i = 0; i < vastBody.length(); i += 2048) {
					log.info( vastBody.substring(i, Math.min(vastBody.length(),i+2048)));
				}
			}
			
			if ("true".equals(getSafeParams().get("TRIM_BODY"))) {
				vastBody = vastBody.trim();
			}
			
			// The regex matches a backslash followed by 'n' and turns it into a real newline. It
			// must run before backslash removal, or "\n" would become a plain "n".
			if ("true".equals(getSafeParams().get("REPLACE_NEWLINES"))) {
				vastBody = vastBody.replaceAll("\\\\n", "\n");
			}
			
			if ("true".equals(getSafeParams().get("REMOVE_FORWARDSLASHES"))) {
				// Removes every single backslash left in the body.
				vastBody = vastBody.replaceAll("\\\\", "");
			}
			
			if ("true".equals(getSafeParams().get("SHOW_LOGS"))) {
				log.info("CONTENTLOGZ VASTFINALBASE:");
				for (int i = 0; i < vastBody.length(); i += 2048) {
					log.info( vastBody.substring(i, Math.min(vastBody.length(),i+2048)));
				}
			}

			VastDocumentParser parser = new VastDocumentParser(context);	
			vastDocument = parser.parseVast(vastBody, getParams());
	
			macroResolver = new TrackingUrls(getSafeParams());
			long now = System.currentTimeMillis();
			trackerSender = new TimeStampEngine(
						getSafeParams(),
						new PlaybackPositionProvider(this, now),
						new ResponseTimeInfo(params),
						new LoadTimeInfo(params),
						new ImpressionTimeParams(params),
						new ClickTimeInfo(params)
						);
			renderEngine = new ClickCoordinatesEngine(getSafeParams());

			// Runs before the null check below, so it also runs when parsing failed.
			initState();

			if (null == vastDocument) {
				log.info("Couldn't extract configuration");
				throw new HighlanderException("ERROR parsing vast ad");
			}

			// This local shadows the field; the field is only set in the else branch.
			final String extractedUrl = vastDocument.getVideoUrl();
			
			log.info("MIKES BEFORE VAST URL CHECK");
			if (null == extractedUrl) {

				vastUrl = vastDocument.getLandingUrl();
				fallbackUrl = vastDocument.getImpressionUrl();
				// Without a video, landing or impression URL, the failed-tracking URLs are sent
				// before throwing.
				if (extractedUrl == null && vastUrl == null && fallbackUrl == null) {
					log.info("Vast url was null");

					BeaconSender.send(new ConnectivityChecker(context), trackerSender.replaceAll(macroResolver.getFailedUrls()), getSafeParams().get("USER_AGENT"));
					throw new HighlanderException("Failed to get ad URL");
				}

			} else {
				log.info("extracted URL"+extractedUrl);
				this.extractedUrl=extractedUrl;
			}

	}

	// Static accessors for the controller's state.
	public static RelativeLayout getRootLayout(VastAdController controller) {
		return controller.rootLayout;
	}

	public static boolean isOmsdkEnabled(VastAdController controller) {
		return controller.omsdkEnabled;
	}

	public static String getVastUrl(VastAdController controller) {
		return controller.vastUrl;
	}

	public static String getFallbackUrl(VastAdController controller) {
		return controller.fallbackUrl;
	}

	public static AdEventListener5 getListener(VastAdController controller) {
		return controller.listener;
	}

	public static ClickCoordinatesEngine getRenderEngine(VastAdController controller) {
		return controller.renderEngine;
	}

	public static Executor getTaskExecutor(VastAdController controller) {
		return controller.taskExecutor;
	}

	public static AdConfig getAdRequest(VastAdController controller) {
		return controller.adRequest;
	}

	public static TrackerSet getPrimaryTracker(VastAdController controller) {
		return controller.primaryTracker;
	}

	public static boolean isImpressionsFired(VastAdController controller) {
		return controller.impressionsFired;
	}

	public static VideoAdController getCompanion(VastAdController controller) {
		return controller.companion;
	}

	public static String getExtractedUrl(VastAdController controller) {
		return controller.extractedUrl;
	}

	public static boolean isUriHandled(VastAdController controller) {
		return controller.uriHandled;
	}

	public static ExecutorService getExecutorService(VastAdController controller) {
		return controller.executorService;
	}

	public static void runInitState(VastAdController controller) {
		controller.initState();
	}

	public static void reinitState(VastAdController controller) {
		controller.initState();
	}

	public static Integer adHeightOf(VastAdController controller) {
		return controller.adHeight();
	}

	public static Integer adWidthOf(VastAdController controller) {
		return controller.adWidth();
	}

	public static boolean isClicked(VastAdController controller) {
		return controller.clicked;
	}

	public static VideoEvents getVideoEvents(VastAdController controller) {
		return controller.videoEvents;
	}

	public static TrackingUrls getMacroResolver(VastAdController controller) {
		return controller.macroResolver;
	}

	public static Context getContext(VastAdController controller) {
		return controller.context;
	}

	public static TimeStampEngine getTrackerSender(VastAdController controller) {
		return controller.trackerSender;
	}

	public static AdSession getAdSession(VastAdController controller) {
		return controller.adSession;
	}

	public static File getCacheFile(VastAdController controller) {
		return controller.cacheFile;
	}

	public static void runFireTrackingForClicks(VastAdController controller, Collection collection) {
		controller.fireTrackingForClicks(collection);
	}

	public static PointF touchPointOf(VastAdController controller, View view, MotionEvent event) {
		return controller.scaledPoint(view, event);
	}

	public static PointF eventPointOf(VastAdController controller, View view, MotionEvent event) {
		return controller.scaledPoint(view, event);
	}

	public static ExecutorService getSharedExecutor() {
		return EXECUTOR;
	}

	public static Logger getLog() {
		return log;
	}

	public static void runStartMediaPlayer(VastAdController controller, VideoAdController videoAdController, AdData media, AdEventListener eventListener, MediaPlayer mp, RelativeLayout controlContainer) {
		controller.startMediaPlayer(videoAdController, media, eventListener, mp, controlContainer);
	}

	public static void applyClickPoints(VastAdController controller, PointF first, PointF second, PointF third, PointF fourth) {
		controller.setPoints(first, second, third, fourth);
	}

	public static void storeClickPoints(VastAdController controller, PointF first, PointF second, PointF third, PointF fourth) {
		controller.setPoints(first, second, third, fourth);
	}

	public static void runPerformShownCrapNoVideo(VastAdController controller, AdData2 vastDoc) {
		controller.performShownCrapNoVideo(vastDoc);
	}

	public static VideoAdController setCompanion(VastAdController controller, VideoAdController companion) {
		controller.companion = companion;
		return companion;
	}

	public static void runSetPointState(VastAdController controller, ClickCoordinatesEngine.ClickPoints input) {
		controller.setPointState(input);
	}

	public static boolean setClicked(VastAdController controller, boolean clicked) {
		controller.clicked = clicked;
		return clicked;
	}

	public static AdSession setAdSession(VastAdController controller, AdSession adSession) {
		controller.adSession = adSession;
		return adSession;
	}

	public static File setCacheFile(VastAdController controller, File cacheFile) {
		controller.cacheFile = cacheFile;
		return cacheFile;
	}
	
	@Override
	public void onComplete() {
		// A companion's video view, when present, replaces rootLayout as the view reported to the
		// tracker.
		VideoAdController v = companion;
		View shown = rootLayout;
		if (null != v) {
			shown = v.videoView;
		}
		trackerSender.setAdView(shown);
		log.info("VAST adViewShown()");
        primaryTracker.trigger();
	}
	@Override
	public void onReset() {
		super.onReset();
		log.info("MIKES BEFORE IMPRESSIONS_ON_LOAD CHECK");
		// Impressions fire at load only when IMPRESSIONS_ON_LOAD is "true" and
		// DONT_FIRE_IMPS_BEFORE_VAST_URL_FOUND is not "true", both ignoring case.
		if ("true".equalsIgnoreCase(getSafeParams().get("IMPRESSIONS_ON_LOAD")) && !"true".equalsIgnoreCase(getSafeParams().get("DONT_FIRE_IMPS_BEFORE_VAST_URL_FOUND"))) {
			impressionsFired=true;
			log.info("MIKES IMPRESSIONS_ON_LOAD CHECK = true 1");			
			performShownCrapNoVideo(vastDocument);
		}
		
		try {
			// parseBoolean returns false for null or any text other than "true", so OMSDK stays on
			// only when OMSDK_ENABLED is "true".
			omsdkEnabled = Boolean.parseBoolean(getSafeParams().get("OMSDK_ENABLED"));
		} catch (Exception e) {
			log.info("Unable to parse OMSDK_ENABLED: "+e);
		}
		
		if (omsdkEnabled) {
			// OMSDK also needs a non-null OMID script, which is kept as omsdkPartner.
			omsdkEnabled = null != (omsdkPartner = AdConfig2.of(adRequest).getOmidScript());

			if (omsdkEnabled) {
				adVerificationsJson = getSafeParams().get("AD_VERIFICATIONS");
				// Verification resources come from the companion ads first, then from the
				// AD_VERIFICATIONS JSON appended after. With neither source, OMSDK is turned off.
				if ((null != adVerificationsJson && !adVerificationsJson.trim().isEmpty()) || (null != vastDocument.getCompanionAds() && !vastDocument.getCompanionAds().isEmpty())) {
					verificationResources = OmsdkVerificationUtils.toVerificationScriptResources(OmsdkVerificationUtils.toOmsdkVerifications(vastDocument.getCompanionAds()));
					if (null !=  adVerificationsJson  && !adVerificationsJson.trim().isEmpty()) verificationResources.addAll(OmsdkVerificationUtils.toVerificationScriptResources(OmsdkVerificationUtils.parseOmsdkVerifications(adVerificationsJson)));
					log.info("omSDKAdVerifications: ");
					for (VerificationScriptResource v:verificationResources)  log.info("omSDKAdVerification: "+v.getResourceUrl());
				} else {
					omsdkEnabled = false;
					log.info("omSDKAdVerifications: NONE");
				}
			}
			// OMSDK could not be used: report the not-executed verification trackers
			if (!omsdkEnabled) {
				try {
					Collection<String> tracker= OmsdkVerificationUtils.getNotExecutedTrackers(getSafeParams());
					// Unless disabled by param, each click tracker is added with [REASON] filled
					// in as "3". These trackers are only reached when OMSDK was requested but
					// could not be used.
					if (!"true".equalsIgnoreCase(getSafeParams().get("DONT_USE_VAST_VERIFICATIONNOTEXECUTED_TRACKERS"))) {
						final List<String> list=vastDocument.getClickTrackers();
						for (int i = 0; i < list.size(); i++) {
							log.info("adVerificationNotExecutedTrackers: "+list.get(i));
							String current = list.get(i);
		
							if (current.contains("[REASON]")) {
								current = current.replace("[REASON]", "3");
							}
							tracker.add(current);
						}
					}
					BeaconSender.send(new ConnectivityChecker(context), trackerSender.replaceAll(tracker), getSafeParams().get("USER_AGENT"));
				} catch (Exception e) {
					log.info("Failed firing AdVerificationsNotExecutedTracker.");
				}
			}
		}
	}
	
	@Override
	public void onResult(AdEventListener lis) throws HighlanderException {	
		// A new root layout is made on every call, but the OMSDK session is created only once.
		rootLayout = new RelativeLayout(context);
		if(omsdkEnabled && adSession==null){
			Owner ownerNat = Owner.NATIVE;			
			try {
				AdSessionContext mContext = AdSessionContext.createNativeAdSessionContext(adRequest.getOmPartner(),omsdkPartner, verificationResources, "");
				AdSessionConfiguration mConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
														ownerNat, 
														ownerNat, 
														false
														);
				adSession = AdSession.createAdSession(mConfiguration, mContext);
				adSession.registerAdView(rootLayout);
				try{
					// The close button is registered as a friendly obstruction only if it is
					// nested under the root view.
					if(CloseButtonHelper.hasNestedCloseButton((ViewGroup) rootLayout.getRootView()))
						adSession.addFriendlyObstruction(rootLayout.getRootView().findViewById(ResourceIds.CLOSE_BUTTON));
				}catch(Exception e){log.info("vast couldn't get close button for omsdk");}
				
				adEvents = AdEvents.createAdEvents(adSession);
				videoEvents = VideoEvents.createVideoEvents(adSession);
				
				adSession.start();
				double skipOffset=0.0;
				try{
					// A missing or non-numeric HIDE_VIDEO_CLOSE leaves the skip offset at 0.
					skipOffset = Double.valueOf(getSafeParams().get("HIDE_VIDEO_CLOSE"));
				}catch(Exception e){log.info("vast couldn't get skip offset");}
				
				
		        VastProperties vProps = VastProperties.createVastPropertiesForSkippableVideo((float) skipOffset,
						true, Position.STANDALONE);

				videoEvents.loaded(vProps);
				
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		ViewWrapper2 wrapper = new ViewWrapper2(adRequest,rootLayout);
		// The listener receives the wrapper before any rendering task is queued.
		lis.onCreated(wrapper, new VastViewListener(this, lis), trackerSender);
		// The video path takes priority over the landing/impression layout.
		if (extractedUrl != null) {
			renderWithEngine(lis, rootLayout);
			
		} else if (vastUrl != null || fallbackUrl != null) {
			renderLayout(lis, rootLayout);
		} else {
			throw new HighlanderException("Invalid ad type");
		}
		
	}
	public final void renderWithEngine(final AdEventListener eventListener, final RelativeLayout layout) {
		taskExecutor.execute(new VideoAdLoadRunnable( VastAdController.this,eventListener,layout));
	}
	public final void renderLayout(AdEventListener lis, final RelativeLayout layout) throws HighlanderException
			 {	
		

		// Only vastUrl leads to loading. With just fallbackUrl set, this throws.
		if (null != vastUrl) {	
			
			taskExecutor.execute(new MediaAdLoader(this,lis,layout));

		} else {	
			throw new HighlanderException("failed");
		}
	}
	
	public void handleUri(Uri uri,AdEventListener eventListener,final RelativeLayout layout) {
		uriHandled=true;
		Looper looper = Looper.getMainLooper();
		// The load task runs on the main thread.
		final Handler handler = new SafeHandler(looper);
		String url = vastDocument.getClickUrl();
		handler.post(new AdLoadTask3(this, uri, layout, handler, url, eventListener));
	}

	
	
	/**
	 * Handles a tap on the video. Only the first accepted tap sends trackers and opens the
	 * click-through.
	 */
	class VideoClickHandler implements Mapper<Void,ClickCoordinatesEngine.ClickPoints> {

		public final AdEventListener eventListener;
		public final RelativeLayout container;
		public String clickUrl;
		public final VideoAdController videoAdController;
		public final VideoPlayer playerHost;
		public final VastAdController controller = VastAdController.this;
	
		public VideoClickHandler(String clickUrl, VideoAdController videoAdController, RelativeLayout container, AdEventListener eventListener, VideoPlayer playerHost) {
			this.playerHost = playerHost;
			this.eventListener = eventListener;
			this.container = container;
			this.videoAdController = videoAdController;
			this.clickUrl = clickUrl;
		}

		@Override
		public Void apply(ClickCoordinatesEngine.ClickPoints input) {
			setPointState(input);
				
			// With no click URL the tap is ignored entirely, and nothing is tracked.
			if (null != this.clickUrl) {
				// Coordinate macros are filled first, then time macros. The field keeps the
				// resolved URL, and this happens even for taps that are later ignored.
				this.clickUrl = trackerSender.replacePlaceholders(renderEngine.replacePlaceholders(clickUrl, getPointState()));
			} else {
				return null;
			}
			// With CLICK_AFTER_COMPLETE "true", taps before the video finishes are ignored.
			if (!videoAdController.isFinished() && "true".equals(getSafeParams().get("CLICK_AFTER_COMPLETE"))) {
				return null;
			}
	
			log.info("Video clicked");
		
			if (clicked) {
				return null;
			}
			
            // A click is reported with the complete URLs as well, and the video is marked
            // finished.
            BeaconSender.send(new ConnectivityChecker(context), trackerSender.replaceAll(macroResolver.getCompleteUrls()), getSafeParams().get("USER_AGENT"));
			
			eventListener.onVideoFinished(false);
			clicked = true;
			
			listener.adClicked();
		
			
			log.info("Video click HANDLED");
			
			// The set removes URLs that appear in both the click and impression lists.
			Collection<String> urls = new HashSet<String>();
			urls.addAll(macroResolver.getClickUrls());
			urls.addAll(vastDocument.getImpressionTrackers());
			// With a download URL, trackers go through render's updater instead of being sent
			// here.
			if (hasDownloadUrl()) {
				render(context, macroResolver, trackerSender, renderEngine, eventListener, new ViewsUpdater(this, urls));
			} else {
				fireTrackingForClicks(urls);
			}
	
			if (!hasDownloadUrl() || isClickthroughAfterDownload()) {
				RelativeLayout progressLayout = (RelativeLayout) new ProgressLayoutFactory(context).createLayout();
				RelativeLayout spinnerBg = new RelativeLayout(context);
				
				// The black background is added before the spinner, so the spinner is drawn on top
				// of it.
				spinnerBg.setBackgroundColor(Color.BLACK);
				container.addView(spinnerBg);
				container.addView(progressLayout);
				
				
				if (playerHost.getVideoLayout().isPlaying()) {
					playerHost.getVideoLayout().pause();
				}
				
				log.info("Video click, trying to open "  + clickUrl);
				
				DeepLinkHandler handler = new DeepLinkHandler(context, getSafeParams(), trackerSender, renderEngine, macroResolver);
				boolean deepLinked = handler.handleDeepLink(getPointState());
	
				// A handled deep link replaces the browser intent.
				if (deepLinked) {
					return null;
				}
				
				Intent clickIntent = null;
				
				// The deep-link handler's click URL is preferred over this.clickUrl.
				String url = handler.getClickUrl();
				if (url != null) {
					clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				}
				
				if (null == clickIntent) {
					clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
				}
				// Starting an activity from a non-Activity context requires
				// FLAG_ACTIVITY_NEW_TASK.
				if(!(context instanceof Activity)) {
					 clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 clickIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					 clickIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				}
				
				Handler mainHandler = new SafeHandler();
				mainHandler.postDelayed(new StartActivityTask2(this,clickIntent), 100);
			}
			return null;
		}
	}
	
	public final void fireTrackingForClicks(Collection<String> fixed) {
		// Coordinate macros are replaced before the tracker's own macros.
		fixed = renderEngine.replaceInAll(fixed, getPointState());
		log.info("VastRenderEngine fireTrackingForClicks: "+Arrays.toString(fixed.toArray()));
		BeaconSender.send(new ConnectivityChecker(context), trackerSender.replaceAll(fixed), getSafeParams().get("USER_AGENT"));
	}

	public final void performShownCrapNoVideo(AdData2 vastDoc) {
		log.info("MIKES performShownCrapNoVideo");

			markImpressionTime();
	        // Both UI tasks start 1500 ms later. The OMSDK impression is sent only when a document
	        // is given.
	        UiThread.runOnUiThreadDelayed(new AdRequestRunnable(this), 1500l);
	        if(vastDoc!=null) {
	        	log.info("MIKES performShownCrapNoVideo 2");
	            UiThread.runOnUiThreadDelayed(new AdRequestTask(this, vastDoc), 1500l);
	            
				if(omsdkEnabled)
					try{
						if(adEvents!=null)adEvents.impressionOccurred();
				}catch(IllegalArgumentException | IllegalStateException e) {e.printStackTrace();}  
	        }
        
    }
	

	
	public final void startMediaPlayer(VideoAdController videoAdController, AdData media, final AdEventListener eventListener, MediaPlayer mp, RelativeLayout controlContainer) {
		if (mp != null) {
			log.info("starting mediaPlayer");
			AudioManager audioManager =  (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			int quietestVolume  = 0;
		    double percentage = .1;
		    double half = .5;
		    // Keeps the current volume if it is above 10% of max and at most half. Otherwise it
		    // sets half. With max 15, quietest is 1 and half is 7, so a volume of 5 stays, while 1
		    // or 10 becomes 7. With max 7, 10% rounds to 0, so quietest is forced to 1.
		    if ((int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * percentage) == 0) {
		        quietestVolume = 1;
		    } else {
		        quietestVolume = (int) ( audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * percentage);
		    }

		    int defaultLoudVolume = (int) ( audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * half);
		    int midVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		    if(midVolume <= defaultLoudVolume && midVolume > quietestVolume){
		    	audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, midVolume, 0);
		    }else {
		    	audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, defaultLoudVolume, 0);
		    }
	
			mp.start();

			if(omsdkEnabled)
				try{
					if(videoEvents!=null)videoEvents.start(mp.getDuration(), 0);
			}catch(IllegalStateException e) {e.printStackTrace();}
		}
		// The close-button hide is scheduled even when there is no player.
		VideoCloseHelper.scheduleCloseButtonHide(controlContainer, media,getSafeParams());
		
	}
	


}
