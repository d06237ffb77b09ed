/*
 * Creates and drives one full-screen postitial ad. The constructor builds a config and a presenter
 * wrapped with permission and weak listeners, and starts loading at once. show opens
 * PostitialActivity with a registry session id once the ad is loaded, then asks the engine to
 * present it. attach and detach move the presenter between activities while keeping
 * ArchTriggerManager in step, and markDismissed resets ready and runs onDismissed.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.welrenex.activities.PostitialActivity;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.engine.AdEngineImpl;

import java.util.Map;

public class PostitialAd {
	public static final Logger LOG = LoggerFactory.getLogger(PostitialAd.class);
	
    public boolean ready = true;
    public boolean active = true;
    public final Context context;
    public final OverlayAdPresenter presenter;
    public final AdConfig2 config;
    public final AdEventsListener listener;
    public final Mapper<Void, Void> onDismissed;
    
    public PostitialAd(Context context, String placementId, final AdEventsListener listener, Map<String, String> params, final GDPR ourGDPR, final GDPRConsent consent, boolean isViewCurrent, final String appLabel, final Mapper<Void, Void> onDismissed) {

	    LOG.info("created new postitial");

        ArchTriggerManager.getInstance().init(context);

        this.onDismissed = onDismissed;
        config = new AdConfig2(context.getApplicationContext(), ThreadPools.getInstance().getLargePool());

        // Wraps the caller's listener; this wrapped form, not the raw one, is what show later
        // registers.
        AdEventsListener instanceListener = new OverlayPermissionListener(this, context, listener);
        
    	
    	this.context = context;
    	// set up presenter
        final ValueHolder<AdViewCallbacks> viewHolder = new ValueHolder<AdViewCallbacks>();

        // The weak wrapper gets an empty holder because the presenter it reports to does not exist
        // yet; the holder is filled with the presenter right after the presenter is built.
        AdEventsListener wrapped = new WeakAdEventsListener(instanceListener, viewHolder);

    	presenter = new OverlayAdPresenter(config, context, placementId, wrapped, params, ourGDPR, consent, appLabel);
        viewHolder.push(presenter);
        
        // When the caller says the view is current, the presenter is marked as media-stopped
        // before loading starts.
        if (isViewCurrent) {
        	presenter.markMediaStopped();
        }
        
    	// load ad
    	AdEngineImpl.getInstance(config).loadAd(presenter);
    	
    	// set listener state
        ArchTriggerManager.getInstance().setAdView(this);

        this.listener = instanceListener;
        
    }

    public void detach() {
    	try {
	        LOG.info("ondetached 1 " + presenter);
	              	
	        // Reports a pause for the current parent activity before clearing it, so the parent
	        // must still be set when detach runs; any exception is logged and swallowed.
	        ArchTriggerManager.getInstance().init(presenter.getParentActivity()).onPaused(presenter.getParentActivity());

	        presenter.setParentActivity(null);
    	}  catch (Exception e) {
    		LOG.warnError("ERROR " + e.getLocalizedMessage(), e);
    	}
    }
    
    public void show() {
   
    	// Settings.canDrawOverlays exists only from API 23, so older versions skip the call and
    	// always go on; on 23 and later without overlay permission, show does nothing.
    	if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)) {

            LOG.info("showing postitial ad");
    		try {        
		        if (isAdLoaded2()) {
		            LOG.info("showing postitial ad 2");
		                    
		            // The int id the registry returns for this presenter and listener is sent to
		            // PostitialActivity as the LOADED_AD extra.
		            int sessionId = AdRegistry.register(presenter, listener);
		            // The postitial's window covers the screen at once; the ad is put in it when
		            // presentIfLoaded delivers it.
		            OverlayAdPresenter.getOverlayView(presenter).show();
		
		            LOG.info("launching postitial session " + sessionId);
		            Intent intent = new Intent(context, PostitialActivity.class);
		            intent.putExtra("LOADED_AD", sessionId);
		            // NEW_TASK is needed because the stored context may not be an Activity; the
		            // other two flags keep the activity out of recents and out of history once the
		            // user leaves it.
		            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		            context.startActivity(intent);
		            
		            new SafeHandler(Looper.getMainLooper());
		        }
			    // This runs even when the loaded check failed; an exception from either step is
			    // logged, not thrown.
			    AdEngineImpl.getInstance(config).presentIfLoaded(presenter);
			} catch (Exception e) {
				LOG.warnError("ERROR " + e.getLocalizedMessage(), e);
			}
    	}
    }

    /**
     * onDismissed is called without a null check, so it must not be null.
     */
    public void markDismissed() {
        ready = true;
        onDismissed.apply(null);
    }

    public void cancel2() {
    	LOG.info("postitial ad cancel called");
    	try {
    		AdEngineImpl.getInstance(config).cancel(presenter);
    	} catch (Exception e) {
    		LOG.warnError("ERROR " + e.getLocalizedMessage(), e);
    	}
    }
    
    /**
     * Any exception from the engine is logged and treated as not loaded.
     */
    public boolean isAdLoaded2() {
    	try {
    		return AdEngineImpl.getInstance(config).isAdLoaded(presenter);
    	} catch (Exception e) {
    		LOG.warnError("ERROR " + e.getLocalizedMessage(), e);
    		
    		return false;
    	}
    }
    
	public static Logger getLogger() {
		return LOG;
	}

	public static OverlayAdPresenter getAdSession(PostitialAd owner) {
		return owner.presenter;
	}

	public void attach(Activity activity) {
		try {
	        // ArchTriggerManager is reset for the new activity before that activity becomes the
	        // presenter's parent; failures are only logged.
	        ArchTriggerManager.getInstance().init(activity).reset(activity);

	        presenter.setParentActivity(activity);
		} catch (Exception e) {
    		LOG.warnError("ERROR " + e.getLocalizedMessage(), e);
		}
	}
	
	public static boolean isReady(PostitialAd owner) {
		return owner.ready;
	}

	public static boolean isActive(PostitialAd owner) {
		return owner.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public static boolean setReady(PostitialAd outer, boolean i) {
		outer.ready = i;
		return i;
	}

}
