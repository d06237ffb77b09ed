/*
 * Posted task that renders a loaded native ad for a NativeAdController from string properties in
 * the ad instance's session. When not silent, it builds NativeAdAssets with fallback values, binds
 * them through the controller's view binder or adopts the given view, attaches a click listener,
 * and may send impression beacons. In every mode it caches images when needed and records the
 * instance as the controller's current ad. Rendering errors are logged, and the impression
 * notifier still runs afterwards for non-silent renders.
 */
package com.welrenex;

import android.view.View;
import android.view.ViewGroup;

import com.welrenex.android.nativeads.NativeAdAssets;
import com.welrenex.android_lib.R;
import com.welrenex.engine.loader.LoadedAd;

import java.util.Arrays;

public class NativeAdRenderTask implements Runnable {

    public final NativeAdController owner;
    public final View view;
    public final boolean fromCache;
    public final boolean silent;
    public final BannerAdController instance;
    public final LoadedAd loadedAd;

    public NativeAdRenderTask(NativeAdController owner, View view, boolean fromCache, boolean silent, BannerAdController instance, LoadedAd loadedAd) {
        this.owner = owner;
        this.view = view;
        this.fromCache = fromCache;
        this.silent = silent;
        this.instance = instance;
        this.loadedAd = loadedAd;
    }

    @Override
    public void run() {
        NativeAdController.getLogger().info("doing posted " + view + " " + fromCache + " " + silent);
        try {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ObservableStringMap session = instance.getSession();
            String title = instance.getSession().get("NATIVE_TITLE_PROPERTY");
            String text = instance.getSession().get("NATIVE_TEXT_PROPERTY");
            String callToAction = instance.getSession().get("NATIVE_CALL_TO_ACTION_PROPERTY");
            String ctaText = instance.getSession().get("NATIVE_CALL_TO_ACTION_TEXT_PROPERTY");
            String imageUrl = instance.getSession().get("NATIVE_ICON_PROPERTY");
            String largeImageUrl = instance.getSession().get("MAIN_IMAGE_PROPERTY");
            String privacyImageUrl = instance.getSession().get("NATIVE_PRIVACY_ICON_PROPERTY");
            String privacyUrl = instance.getSession().get("NATIVE_PRIVACY_ACTION_PROPERTY");
            String isNativeVideo = instance.getSession().get("IS_NATIVE_VIDEO");
            boolean isVideo = false;
            try {
                // Boolean.parseBoolean returns false for null or for any text other than "true" in
                // any case, so a missing IS_NATIVE_VIDEO leaves isVideo false.
                isVideo = Boolean.parseBoolean(isNativeVideo);
            } catch (Exception e) {
                NativeAdController.getLogger().info("CANT PARSE IS_NATIVE_VIDEO");
            }
            // Images are fetched for fresh ads, and also for silent renders even when the ad came
            // from cache. Only a visible render of a cached ad skips the fetch.
            if (!fromCache || silent) {
                ImageCacheUtil.cacheImages(NativeAdController.getContext(owner), Arrays.asList(imageUrl, largeImageUrl), NativeAdController.getLoadCallback(owner));
            }

            if (!silent) {
                long time = System.currentTimeMillis();
                // The current time is the start time given to the ElapsedTimeSupplier behind the
                // click handler's TimeStampEngine.
                TimeStampEngine tse = new TimeStampEngine(instance.getSession().snapshot(), new ElapsedTimeSupplier(this, time));

                // A missing title, text, link, CTA text, main image or privacy link falls back to
                // a placeholder or to the default CTA string resource. The icon and privacy image
                // URLs pass through even when null. The click and privacy handlers receive the raw
                // session values, not the fallbacks.
                NativeAdAssets assets = new NativeAdAssets(title == null ? "nativeTitle" : title, text == null ? "nativeText" : text, callToAction == null ? "http://www.google.com" : callToAction, ctaText == null ? NativeAdController.getContext(owner).getString(R.string.welrenex_native_default_cta_text) : ctaText, imageUrl, largeImageUrl == null ? "" : largeImageUrl, privacyImageUrl, privacyUrl == null ? "http://www.google.com" : privacyUrl, new AdClickHandler(this, callToAction, tse, session), new PrivacyLinkOpener(this, privacyUrl), isVideo);

                // Without a view binder, the supplied view itself becomes the inflated view.
                if (NativeAdController.getViewBinder(owner) != null) {
                    NativeAdBinder.inflate(NativeAdController.getContext(owner), view, NativeAdController.getViewBinder(owner), assets, assets.getPrivacyRunnable(), NativeAdController.getInflatedView(owner));
                } else {
                    NativeAdController.setInflatedView(owner, view);
                }

                // Set after either branch, so the listener covers whichever view getInflatedView now
                // returns.
                NativeAdController.getInflatedView(owner).setOnClickListener(new NativeAdClickListener2(this, assets));
            }

            NativeAdController.getLogger().info("ad instance " + instance);
            // The current ad is recorded even for silent renders.
            NativeAdController.setCurrentAd(owner, instance);

            if (!silent) {
                // Impressions are sent here only when this session flag equals "true", ignoring
                // case. Any other value, or none, skips the beacon.
                if ("true".equalsIgnoreCase(instance.getSession().get("IMPRESSIONS_ON_NATIVE_PRESENTATION_SHOW"))) {
                    long nowTime = System.currentTimeMillis();
                    TimeStampEngine tse = new TimeStampEngine(instance.getSession().snapshot(), new ElapsedTimeSupplier(this, nowTime));
                    TrackingUrls urls = new TrackingUrls(instance.getSession().snapshot());

                    // The impression URLs pass through tse.replaceAll before being sent with the
                    // host's user agent.
                    BeaconSender.send(new ConnectivityChecker(NativeAdController.getContext(owner)), tse.replaceAll(urls.getImpressionUrls()), NativeAdController.getHost(owner).getUserAgent());

                }
            }

        } catch (Throwable th) {
            NativeAdController.getLogger().warnError("ERROR: " + th.getMessage(), th);
        }
        // Outside the try, so the impression notice still runs when rendering
        // threw.
        if (!silent) {
            NativeAdController.getLogger().info("present ad " + NativeAdController.getCurrentAd(owner));
            ThreadPools.getInstance().getSmallPool().execute(new ImpressionNotifier(this));
        }
    }
}
