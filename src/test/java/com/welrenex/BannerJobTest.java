package com.welrenex;

import static com.welrenex.PostitialJobTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welrenex.android.AdEventsListener;
import com.welrenex.android.WaitToShowViewHolder;
import com.welrenex.android.WelreNexBannerView;
import com.welrenex.engine.AdEngineImpl;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import adserver.AdServer;

/**
 * A banner as an app uses it, in a WaitToShowViewHolder of its layout, against the ad server
 * stand-in (placement b1: the VAST ad of schemas/ads.json, BANNER_REFRESH 1 in its slot).
 */
@RunWith(RobolectricTestRunner.class)
public class BannerJobTest {

    final AdServer server;
    final List<String> heard = new CopyOnWriteArrayList<>();
    final AdEventsListener app = new AdEventsAdapter() {
        @Override
        public void adFailedToLoad() {
            heard.add("adFailedToLoad");
        }

        @Override
        public void adImpression() {
            heard.add("adImpression");
        }

        @Override
        public void adClicked() {
            heard.add("adClicked");
        }
    };

    public BannerJobTest() throws Exception {
        server = new AdServer(0, new File("stubs/adserver/files"));
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerShowsItsAdReportsImpressionAndClickAndLoadsTheNextAfterItsRefreshInterval() throws Exception {
        AdEngineImpl.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WelreNexBannerView banner = new WelreNexBannerView(activity, "b1", app);
        WaitToShowViewHolder holder = new WaitToShowViewHolder(activity);
        holder.setShowable(banner);
        activity.setContentView(holder);

        banner.loadAd();
        assertEquals(AdPlacementType.BANNER, banner.listeners.iterator().next().getAdSession());
        await(() -> heard.contains("adImpression") && banner.getChildCount() == 1);
        View first = banner.getChildAt(0);
        BannerAdController shown = WelreNexBannerView.getCurrentAd(banner);
        assertSame(first, shown.getConfig().getView());

        shown.getSession().put("AD_CLICKED", "true");
        await(() -> heard.contains("adClicked"));

        // the ad's BANNER_REFRESH (1 s, from the slot) brings the next ad in its place
        await(() -> banner.getChildCount() == 1 && banner.getChildAt(0) != first);
        assertTrue(Collections.frequency(heard, "adImpression") >= 2);
    }
}
