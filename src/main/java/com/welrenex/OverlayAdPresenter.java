/*
 * Presents a loaded interstitial in a full-screen Overlay built from AdContainerManager's root
 * view, with the close button and back key wired to close it. The loader hands over the ad through
 * setLoadedAd, which posts OverlayShowTask and AdViewAttacher to the main handler and reports the
 * impression on the config's handler. Load, failure and skip notices go out as tasks on the shared
 * small pool or on that handler. Helper tasks reach the private state through the static
 * accessors. closeAd acts once: it hides and disposes the overlay, dismisses the loaded
 * controller, shuts down the executor and finishes the postitial activity.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ap.welrenex.sdk.ad.nativ.APAdNative;
import com.welrenex.activities.PostitialActivity;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.android_lib.R;
import com.welrenex.engine.loader.LoadedAd;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a loaded interstitial in a full-screen Overlay and tracks its close state, the loaded
 * controller and the hosting activities.
 */
public class OverlayAdPresenter implements AdViewCallbacks {
    private static final Logger LOG = LoggerFactory.getLogger(OverlayAdPresenter.class);

    private final AdConfig2 adConfig;
    private final Context context;
    private PostitialActivity postitialActivity;
    private Activity parentActivity;

    private final AdEventsListener eventsListener;
    private final AdContainerManager adContainerManager;
    private ViewGroup rootView;
    private Overlay overlayView;
    private APAdNative nativeAd;

    private boolean closed;
    private boolean mediaStopped;

    /**
     * Starts true; setLoadedAd sets it true again, and helper tasks can change it through
     * setPresented.
     */
    private boolean presented = true;
    private AdLoader3 adInstance;
    private final String adUnitId;
    private final Map<String,String> extras;
    private final String placementId;

    private View progressOverlay;
    private final GDPR gdpr;
    private final GDPRConsent gdprConsent;

    private BannerAdController loadedAd;

    /**
     * Handler on the main looper; the overlay, the ad view attach and the hide requests are all
     * posted through it so they run on the UI thread.
     */
    private final SafeHandler mainHandler;

    /**
     * Started each time an ad is delivered to setLoadedAd.
     */
    private final Stopwatch presentGate = new Stopwatch();
    private final ExecutorService executor;

    public OverlayAdPresenter(AdConfig2 adConfig2, Context context, String adUnitId, AdEventsListener eventsListener, Map<String, String> extras, GDPR gdpr, GDPRConsent consent, String placementId) {
        this.placementId = placementId;
        this.gdpr = gdpr;
        this.gdprConsent = consent;
        this.extras = extras;
        this.adUnitId = adUnitId;
        this.adConfig = adConfig2;
        this.context = context;
        this.eventsListener = eventsListener;
        this.mainHandler = new SafeHandler(Looper.getMainLooper());

        // The container manager and the overlay share this five-thread pool, and disposeAd shuts
        // it down.
        executor = new ExecutorServiceWrapper(Executors.newFixedThreadPool(5));
        adContainerManager = new AdContainerManager(context.getApplicationContext(), executor);
        this.rootView = adContainerManager.createRootView();

        // The root view must contain ResourceIds.CLOSE_BUTTON; if the lookup returns null, the
        // next call throws and construction fails.
        View closeButton = rootView.findViewById(ResourceIds.CLOSE_BUTTON);
        closeButton.setOnClickListener(new CloseButtonListener(this));

        rootView.setOnKeyListener(new BackKeyListener(this));

        // The overlay shows the whole root view as touchable and not transparent. The zero margins
        // and MATCH_PARENT sizes below make it fill its parent with no top or bottom offset.
        this.overlayView = new Overlay(context, rootView, Overlay.TouchMode.TOUCHABLE_NOT_TRANSPARENT, true, executor, new SgCallback(this));
        overlayView.setTopMargin(0);
        overlayView.setBottomMargin(0);
        overlayView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        overlayView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // Accessors used by the presenter's helper tasks.
    public static void callCloseAd(OverlayAdPresenter presenter) {
        presenter.closeAd();
    }

    public static BannerAdController getLoadedAd(OverlayAdPresenter presenter) {
        return presenter.loadedAd;
    }

    public static AdConfig2 getAdConfig(OverlayAdPresenter presenter) {
        return presenter.adConfig;
    }

    public static View getProgressOverlay(OverlayAdPresenter presenter) {
        return presenter.progressOverlay;
    }

    public static Activity getParentActivity(OverlayAdPresenter presenter) {
        return presenter.parentActivity;
    }

    public static Overlay getOverlayView(OverlayAdPresenter presenter) {
        return presenter.overlayView;
    }

    public static AdEventsListener getEventsListener(OverlayAdPresenter presenter) {
        return presenter.eventsListener;
    }

    public static PostitialActivity getPostitialActivity(OverlayAdPresenter presenter) {
        return presenter.postitialActivity;
    }

    public static Logger getLogger() {
        return LOG;
    }

    public static Context getContext(OverlayAdPresenter presenter) {
        return presenter.context;
    }

    public static void callShowProgressOverlay(OverlayAdPresenter presenter) {
        presenter.showProgressOverlay();
    }

    /**
     * Returns its argument, so a caller can store the controller and use it in one expression.
     */
    public static BannerAdController setLoadedAdController(OverlayAdPresenter presenter, BannerAdController loadedAd) {
        presenter.loadedAd = loadedAd;
        return loadedAd;
    }

    public static ViewGroup getRootView(OverlayAdPresenter presenter) {
        return presenter.rootView;
    }

    /**
     * Returns the value it was given, for the same one-expression use as setLoadedAdController.
     */
    public static boolean setPresented(OverlayAdPresenter presenter, boolean presented) {
        presenter.presented = presented;
        return presented;
    }

    @Override
    public void adLoaded() {
        // The load notice runs on the shared small pool, off the calling thread.
        ThreadPools.getInstance().getSmallPool().execute(new AdLoadedNotifier(this));
    }

    /**
     * Teardown order: hide and release the overlay, post DismissRunner for the loaded controller,
     * shut down the executor, then drop the references. On a second call the overlay and
     * controller steps are skipped, because both fields are already null.
     */
    public void disposeAd() {
        LOG.info("disposing space");

        if (overlayView != null) {
            overlayView.hide();
            overlayView.release();
        }

        if (loadedAd != null) {
            // The controller is captured in DismissRunner now, because the field is cleared a few
            // lines below, before the handler runs.
            AdConfig2.getHandler(adConfig).post(new DismissRunner(this, loadedAd));
        }

        executor.shutdown();

        overlayView = null;
        loadedAd = null;
        postitialActivity = null;
    }


    public APAdNative getNativeAd() {
        return nativeAd;
    }

    public boolean isClosed() {
        return closed;
    }

    public void markMediaStopped() {
        this.mediaStopped = true;

    }

    public Activity getParentActivity() {
        LOG.info("getting parent activity " + parentActivity);
        return parentActivity;
    }

    /**
     * The overlay orientation is taken from the previous activity's display, not the new one; when
     * there is no previous activity, the orientation is left as it is.
     */
    public void setParentActivity(Activity activity) {
        Activity previous = this.parentActivity;
        if (previous != null) {
            updateDisplayOrientation(previous);
        }
        this.parentActivity = activity;
    }

    public PostitialActivity getPostitialActivity() {
        return postitialActivity;
    }

    public void setPostitialActivity(PostitialActivity postitialActivity) {
        this.postitialActivity = postitialActivity;
    }

    public void hideOverlay() {
        LOG.info("hide overlay");
        mainHandler.post(new HideOverlayTask(this));
    }

    /**
     * True when the ad was closed, when the overlay was disposed, or when the overlay is not on
     * screen. False only while an unclosed overlay is showing.
     */
    public boolean canPresent() {
        return closed || overlayView == null || !overlayView.isShowing();
    }

    @Override
    public void destroy() {
        // Reports a load failure by running AdFailedDismissTask on the small pool; nothing is
        // disposed directly here.
        LOG.info("coulnd't load ad");
        ThreadPools.getInstance().getSmallPool().execute(new AdFailedDismissTask(this));

    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public Map<String, String> getExtras() {
        // Returns a copy, so callers cannot change this presenter's extras map.
        return new HashMap<>(extras);
    }

    @Override
    public AdPlacementType getAdSession() {
        return AdPlacementType.INTERSTITIAL;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public GDPR getGdpr() {
        return gdpr;
    }

    @Override
    public GDPRConsent getGdprConsent() {
        return gdprConsent;
    }

    /**
     * The container is reset and the gate started before anything is posted. OverlayShowTask is
     * queued ahead of AdViewAttacher on the same main handler, so the overlay is shown before the
     * ad view is attached. A throw before the last post leaves OverlayShowTask queued but
     * AdViewAttacher never posted, and the error is only logged.
     */
    @Override
    public void setLoadedAd(final LoadedAd ad) {
        adContainerManager.reset();
        presentGate.start();
        LOG.info("present " + parentActivity);
        try {
            mainHandler.post(new OverlayShowTask(this));
            LOG.info("presenting1 " + ad);
            LOG.info("presenting " + ad);
            BannerAdController adController = ad.getRefreshedAd();
            presented = true;
            // The listener is added before the impression report and the view attach are posted,
            // so it receives every session change that follows.
            adController.getSession().addListener(new InterstitialPropertyListener(this, adController));
            AdConfig2.getHandler(adConfig).post(new AdImpressionReporter(this, adController));
            // The config's view must be an Android View; any other type throws a
            // ClassCastException, which the catch below logs.
            final View adView = (View) adController.getConfig().getView();
            LOG.info("Posting to handler");
            mainHandler.post(new AdViewAttacher(this, adView, adController, ad));
        } catch (final Throwable t) {
            LOG.warnError("ERROR: " + t.getMessage(), t);
        }
    }



    @Override
    public AdLoader3 getConfig() {
        return adInstance;
    }

    @Override
    public void setConfig(AdLoader3 adInstance) {
        this.adInstance = adInstance;
    }


    /**
     * Compares the display's width and height: 1080 by 1920 gives portrait, 1920 by 1080 gives
     * landscape, and equal sides give square. A disposed presenter, whose overlay is null, ignores
     * the result.
     */
    public void updateDisplayOrientation(final Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int orientation = display.getWidth() == display.getHeight() ? Configuration.ORIENTATION_SQUARE :
                display.getWidth() < display.getHeight() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        if (overlayView != null) {
            overlayView.setOrientation(orientation);
        }
    }

    /**
     * The bar's max is 100, set in showProgressOverlay, so percent maps straight to progress; for
     * example, 40 fills two fifths of the bar.
     */
    public void fireProgress(final int percent){
        // The download progress bar is updated on the UI thread.
        UiThread.runOnUiThread(new ProgressUpdateTask(this, percent));
    }




    @Override
    public void setListener(final SerializableBase listener) {
        // The listener argument is ignored: the call is treated as a skipped ad, and
        // LoadFailureNotifier is posted to the config's handler.
        LOG.info("ad was skipped");
        AdConfig2.getHandler(adConfig).post(new LoadFailureNotifier(this));
    }



    public final void closeAd() {
        // The closed flag turns repeated close clicks or back presses into no-ops.
        if (!closed) {


            LOG.info("close clicked " + this.postitialActivity);
            // The activity is read before disposeAd clears the field, so it can still be finished
            // afterwards. Disposal errors are logged, so finish still runs.
            Activity toFinish = this.postitialActivity;
            closed = true;
            overlayView.hide();
            try {
                disposeAd();
            } catch (Throwable t) {
                LOG.warnError("ERROR:", t);
            }
            if (toFinish!=null){
                toFinish.finish();
            }
        }
    }


    public final void showProgressOverlay() {
        ViewGroup container = rootView.findViewById(ResourceIds.PROGRESS_CONTAINER);
        // Inflates the progress bar at most once; while progressOverlay is set, further calls do
        // nothing. If the container is missing, nothing is inflated and a later call tries again.
        if (progressOverlay==null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (container!=null){
                // Inflated without attaching, then added to the container with full-width params
                // aligned to the bottom.
                progressOverlay =inflater.inflate(R.layout.download_progress,container,false);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ProgressBar bar = progressOverlay.findViewById(R.id.progressbar1);
                bar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_background));
                bar.setMax(100);
                container.addView(progressOverlay,params);
            }

        }
    }

    public void hideProgressOverlay() {
        ViewGroup container = rootView.findViewById(ResourceIds.PROGRESS_CONTAINER);
        // Without the container, the reference is kept, so a later showProgressOverlay does not
        // inflate a second bar.
        if (container ==null){
            return;
        }
        container.removeView(progressOverlay);
        // Clearing the reference lets the next showProgressOverlay inflate a fresh bar.
        progressOverlay =null;
    }
}
