/*
 * Drives one native ad placement as the engine's AdViewCallbacks client: the engine stores its
 * loader through setConfig, and success or failure comes back through adLoaded, destroy and
 * setListener, each of which runs a notifier on the small thread pool. A loaded ad reaches
 * setLoadedAd, which posts a load notifier and then a render task to the host handler, handing
 * them the view, visibility and loading flag. GDPR and consent live in value holders seeded with
 * does-not-apply and consented until setConsent replaces them. The native layout comes from the
 * view binder, either already inflated or inflated from a layout id.
 */
package com.welrenex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welrenex.android.AdEventsListener;
import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.android.nativeads.BaseWelreNexNativeViewBinder;
import com.welrenex.android.nativeads.WelreNexNativeViewBinder;
import com.welrenex.android.nativeads.InflatedWelreNexNativeViewBinder;
import com.welrenex.engine.loader.LoadedAd;

import java.util.HashMap;
import java.util.Map;

public class NativeAdController implements AdViewCallbacks {
    
    public final static Logger logger = LoggerFactory.getLogger(NativeAdController.class);
    public AdLoader3 adHolder;
    public BaseWelreNexNativeViewBinder viewBinder;
    /**
     * Only assigned through the static setCurrentAd.
     */
    public BannerAdController currentAd;
    public boolean presented = false;
    public boolean visible;
    public final Context context;
    public final AdEventsListener listener;
    /**
     * Cancelled at the start of every setLoadedAd.
     */
    public final CancelHandler cancelHandler = new CancelHandler();
    public Map<String, String> extras;
    public final ValuePipe<GDPRConsent> consentStatus;
    public final ValuePipe<GDPR> gdprStatus;
    public View adView;
    public boolean skipped;
    /**
     * True only during presentIfLoaded's synchronous call to setLoadedAd, so the render task
     * posted in that call receives true.
     */
    public boolean isLoadingAd;
    public ImageCacheUtil.ImageCacheCallback loadCallback = new ImageCacheFailureHandler(this);
    public final AdConfig2 host;
    public final String placementId;
    public final Runnable onDismiss;
    
    @Override
    public void adLoaded() {
        // Notification runs on the small pool, off the engine's calling thread.
        ThreadPools.getInstance().getSmallPool().execute(new AdLoadedNotifier4(this));
    }
    
    
    public NativeAdController(AdConfig2 host, Context context, String placementId, AdEventsListener listener, Map<String, String> extras, BaseWelreNexNativeViewBinder viewBinder, Runnable onDismiss) {
        this.onDismiss = onDismiss;
        this.extras = extras;
        this.placementId = placementId;
        this.host = host;
        this.context = context;
        this.listener = listener;
        this.viewBinder = viewBinder;
        gdprStatus = new ValueHolder<GDPR>();
        consentStatus = new ValueHolder<GDPRConsent>();
        try {
            // Defaults hold until setConsent pushes other values.
            gdprStatus.push(GDPR.DOES_NOT_APPLY);
            consentStatus.push(GDPRConsent.CONSENTED);
        } catch (LoadException e2) {
            logger.warnError("ERROR", e2);
        }
        if (viewBinder != null) {
            // An inflated binder already holds its view; any other binder must be a
            // WelreNexNativeViewBinder, since it is cast, and its layout id is inflated with no
            // parent.
            if (viewBinder instanceof InflatedWelreNexNativeViewBinder) {
                adView = ((InflatedWelreNexNativeViewBinder) viewBinder).getLayout();
            } else {
                WelreNexNativeViewBinder configuredBinder = (WelreNexNativeViewBinder)viewBinder;
                adView = LayoutInflater.from(context).inflate(configuredBinder.layoutId.intValue(), null);
            }
        }
    }

    @Override
    public AdPlacementType getAdSession() {
        // Reported as an interstitial placement type.
        return AdPlacementType.INTERSTITIAL;
    }

    @Override
    public String getAdUnitId() {
        return placementId;
    }

    @Override
    public AdLoader3 getConfig() {
        return adHolder;
    }

    @Override
    public Map<String, String> getExtras() {
        // Returns a fresh copy, empty when no extras were set, so callers cannot change the stored
        // map.
        return extras == null ? new HashMap<String, String>() : new HashMap<String, String>(extras);
    }

    @Override
    public String getPlacementId() {
        // Constant value, independent of placementId.
        return "ALWAYS";
    }

    @Override
    public GDPRConsent getGdprConsent() {
        try {
            return consentStatus.get();
        } catch (LoadException e) {
            logger.warnError("ERROR", e);
            // If the holder cannot supply a value, consent falls back to not consented.
            return GDPRConsent.DOES_NOT_CONSENT;
        }
    }

    @Override
    public GDPR getGdpr() {
        try {
            return gdprStatus.get();
        } catch (LoadException e) {
            logger.warnError("ERROR", e);
            // On a read failure GDPR falls back to does-not-apply.
            return GDPR.DOES_NOT_APPLY;
        }
    }

    @Override
    public void destroy() {
        logger.info("coulnd't load ad");
        // Failure is reported on the small pool by AdFailedNotifier6.
        AdFailedNotifier6 failureNotifier = new AdFailedNotifier6(this);
        ThreadPools.getInstance().getSmallPool().execute(failureNotifier);
    }

    @Override
    public void setListener(SerializableBase listener) {
        logger.info("ad was skipped");
        // Reported via AdLoadFailureNotifier on the small pool.
        AdLoadFailureNotifier notifier = new AdLoadFailureNotifier(this);
        ThreadPools.getInstance().getSmallPool().execute(notifier);
    }

    @Override
    public void setConfig(AdLoader3 config) {
        this.adHolder = config;
    }
    
    public void setVisible(boolean isVisible) {
        this.visible = isVisible;
    }

    @Override
    public void setLoadedAd(LoadedAd ad) {
        // Cancels whatever the cancel handler is tracking before the new ad is presented.
        cancelHandler.cancel();
        try {
            logger.info("presenting1 " + ad);
            logger.info("presenting " + ad);
            
            final BannerAdController loadedBanner = ad.getRefreshedAd();
            
            // Set before the posts, so the flag is already true when the handler tasks run.
            presented = true;
            loadedBanner.getSession().addListener(new PropertyUpdateListener(this));
            // Both tasks go to the same handler, so the load notifier runs before the render task.
            host.getHandler().post(new AdLoadNotifier(this, loadedBanner));
            View uiView = (View) loadedBanner.getConfig().getView();
            // visible and isLoadingAd are passed as values now; later changes do not reach this
            // task.
            host.getHandler().post(new NativeAdRenderTask(this, uiView, visible, isLoadingAd, loadedBanner, ad));
        } catch (Throwable e2) {
            // Any failure is logged and swallowed, so the engine's caller sees no exception.
            logger.warnError("ERROR: " +  e2.getMessage(), e2);
        }
    }

    /**
     * Same binder handling as the constructor; a null binder keeps the previous adView.
     */
    public void setViewBinder(BaseWelreNexNativeViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        if (viewBinder != null) {
            if (viewBinder instanceof InflatedWelreNexNativeViewBinder) {
                adView = ((InflatedWelreNexNativeViewBinder) viewBinder).getLayout();
            } else {
                WelreNexNativeViewBinder configuredBinder = (WelreNexNativeViewBinder)viewBinder;
                adView = LayoutInflater.from(context).inflate(configuredBinder.layoutId.intValue(), null);
            }
        }
    }

    public void setConsent(GDPR gdpr, GDPRConsent consent) {
        try {
            // GDPR is pushed before consent; if the first push fails, consent is not updated.
            gdprStatus.push(gdpr);
            consentStatus.push(consent);
        } catch (LoadException e) {
            logger.warnError("ERROR", e);
        }
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void markSkipped() {
        skipped = true;
    }

    public View getAdView() {
        return adView;
    }

    public void presentIfLoaded() {
        // Requires setConfig to have been called first; only a LoadedAd is presented, and any
        // other state is ignored.
        SerializableBase loadedAd = getConfig().getAd();
        if (loadedAd instanceof LoadedAd) {
            // setLoadedAd catches every Throwable, so the flag is always reset after the call.
            isLoadingAd = true;
            setLoadedAd((LoadedAd) loadedAd);
            isLoadingAd = false;
        }
    }

    /**
     * Static accessors let the posted tasks and notifiers read and write this controller's state.
     */
    public static AdEventsListener getListener(NativeAdController controller) {
        return controller.listener;
    }

    public static boolean isVisible(NativeAdController controller) {
        return controller.visible;
    }

    public static BannerAdController getCurrentAd(NativeAdController controller) {
        return controller.currentAd;
    }

    public static Context getContext(NativeAdController controller) {
        return controller.context;
    }

    public static ImageCacheUtil.ImageCacheCallback getLoadCallback(NativeAdController controller) {
        return controller.loadCallback;
    }

    public static AdConfig2 getHost(NativeAdController controller) {
        return controller.host;
    }

    public static Runnable getOnDismiss(NativeAdController controller) {
        return controller.onDismiss;
    }

    public static BaseWelreNexNativeViewBinder getViewBinder(NativeAdController controller) {
        return controller.viewBinder;
    }

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Returns the assigned value so callers can use the assignment inline.
     */
    public static BannerAdController setCurrentAd(NativeAdController controller, BannerAdController currentAd) {
        controller.currentAd = currentAd;
        return currentAd;
    }

    public static View getInflatedView(NativeAdController controller) {
        return controller.adView;
    }

    public static boolean setPresented(NativeAdController controller, boolean presented) {
        controller.presented = presented;
        return presented;
    }

    public static View setInflatedView(NativeAdController controller, View adView) {
        controller.adView = adView;
        return adView;
    }
}
