package com.welrenex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.Display;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Process-wide singleton. Every method is a no-op until init succeeds with a non-null context.
 */
public class ArchTriggerManager {

    public final static Logger LOG = LoggerFactory.getLogger(ArchTriggerManager.class);
	public static final ArchTriggerManager INSTANCE = new ArchTriggerManager();

    public static Logger getLog() {
    	return LOG;
    }

    public static ArchTriggerManager getInstance() {
    	return INSTANCE;
    }

    public static WeakReference getAdRef(ArchTriggerManager manager) {
    	return manager.adRef;
    }

    public static void runHideBlanking(ArchTriggerManager manager) {
    	manager.hideBlanking();
    }

    public static Set getActiveKeys(ArchTriggerManager manager) {
    	return manager.activeKeys;
    }

    public static Overlay getBlankingController(ArchTriggerManager manager) {
    	return manager.blankingController;
    }

    public static int getBlankingCounter(ArchTriggerManager manager) {
    	return manager.blankingCounter;
    }

    public static SafeHandler getMainHandler(ArchTriggerManager manager) {
    	return manager.mainHandler;
    }

    public static void runShowBlanking(ArchTriggerManager manager) {
    	manager.showBlanking();
    }

    public static WeakReference setAdRef(ArchTriggerManager manager, WeakReference adRef) {
    	manager.adRef = adRef;
    	return adRef;
    }
  
	public Overlay blankingController;
	public boolean blankingEnabled;
	public int blankingCounter;
	public SafeHandler mainHandler;
	
	public void onAdShown() {
		if (!blankingEnabled) {
			return;
		}
		LOG.info("archTrigger adShown");
		// Dispatch runs 700 ms after the ad is shown.
		mainHandler.postDelayed(new DispatchTask(this), 700l);
	}
	
	public final void hideBlanking() {
		if (!blankingEnabled) {
			return;
		}
		LOG.info("archTrigger hideBlanking");
		final Runnable hideBlanking = new DisplayRefresher(this);
		if(Looper.getMainLooper() == Looper.myLooper()){
			hideBlanking.run();
		}else{
			mainHandler.post(hideBlanking);
		}
	}
	
	public final void showBlanking() {
		
		if (!blankingEnabled) {
			return;
		}
		
		LOG.info("archTrigger showBlanking");
		if (adRef != null) {
			PostitialAd p = adRef.get();
			// When an ad was registered, blanking needs it still reachable and loaded.
			if (p == null || !p.isAdLoaded2()) {
				return;
			}
		}
		
		LOG.info("archTrigger showBlanking 2");
		if (blankingController.isShowing()) {
			return;
		}
		LOG.info("archTrigger showBlanking 7");
		// Each show gets a fresh counter value, passed to its trigger.
		this.blankingCounter++;
		final int bound = this.blankingCounter;
		final Runnable startBlanking = new BlankingTrigger(this,bound);
		LOG.info("archTrigger showBlanking 6");
		// Runs inline on the main thread; otherwise it is posted there.
		if(Looper.getMainLooper() == Looper.myLooper()){
			LOG.info("archTrigger blanking on main");
			startBlanking.run();
		}else{
			mainHandler.post(startBlanking);
		}	
	}

	// Orientation codes: 1 = portrait, 2 = landscape, 3 = square
	public void updateOrientation(Activity activity){
		if(activity!=null){
			if(blankingController!=null){
				Display display = activity.getWindowManager().getDefaultDisplay();
				int orientation = 2;
				// A 1080x1920 display gives 1; 1920x1080 gives 2.
				if(display.getWidth() == display.getHeight())
					orientation = 3;
				else if(display.getWidth() < display.getHeight())
					orientation = 1;
				blankingController.setOrientation(orientation);
			}
		}
	}
	
	public ArchTriggerManager init(final Context c) {
		if (c== null) {
			return this;
		}
		// Only the first caller goes on to build the overlay; later calls return at once.
		synchronized (this) {
			if (blankingEnabled) {
				return this;
			}
			blankingEnabled = true;
		}
		ExecutorServiceWrapper blankingExecutor = new ExecutorServiceWrapper(Executors.newSingleThreadExecutor());
		final RelativeLayout blankingView = new RelativeLayout(c);
		blankingView.setBackgroundColor(Color.BLACK);
		blankingView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));

		Overlay overlay =new Overlay(c, blankingView,Overlay.TouchMode.TOUCHABLE_NOT_TRANSPARENT, true, blankingExecutor, new OverlayListener(this));
		blankingController = overlay;
		overlay.setLeft(0);		
		overlay.setTop(0);		
		overlay.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);		
		overlay.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);	
		
		mainHandler = new SafeHandler(Looper.getMainLooper());
		listener = new ArchTriggerAdapter(this);
		
		showGate = new ShowGate(listener);
		adShownTracker = new AdInitializer(c, showGate);
		postitialManager = new PostitialManager(c, new SnapshotSetSupplier(this), showGate);
		lifecycleManager = new AdLifecycleManager(c, showGate);
		
		return this;
	}
  		
	public PostitialCallbacks listener;
	public ShowGate showGate;
	public AdInitializer adShownTracker;
	public PostitialManager postitialManager;
	public AdLifecycleManager lifecycleManager;
	
	
	public void reset(Activity activity) {
		LOG.info("archTrigger reset");
		if (adShownTracker != null && postitialManager != null) {
			showGate.reset();
			postitialManager.onActivityResumed(activity);
			lifecycleManager.onResume(activity);
		}
	}
	
	public WeakReference<PostitialAd> adRef = null;
	public void setAdView(final PostitialAd old) {
		
		// Registering a new ad cancels the previous one if it is still reachable.
		if (null != adRef) {
			final PostitialAd prev = adRef.get();
			if (null != prev) {
				prev.cancel2();
			}
		}
		
		adRef = new WeakReference<PostitialAd>(old);
	}
	
	public Set<String> activeKeys = new HashSet<String>();

	public void onPaused(Activity activity) {
		updateOrientation(activity);
		LOG.info("archTrigger pausedMethod");
		if (adShownTracker != null && postitialManager != null) {
			adShownTracker.init();
			postitialManager.onActivityPaused(activity);
			lifecycleManager.onPause(activity);
		}
	}

	public void addActiveKeys(String activeKeys) {
		if (null == activeKeys) {
			return;
		}
		// Keys are ';'-separated. Trailing empty parts are dropped by split, and duplicates
		// collapse in the set.
		String[] split = activeKeys.split(";");
		synchronized (this.activeKeys) {
			for (String s : split) {
				this.activeKeys.add(s);
			}
		}
	}

}
