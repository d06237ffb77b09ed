/*
 * Tries to open the DEEPLINK_URL from params as an ACTION_VIEW intent and reports the outcome
 * through the deeplink success or failure tracking URLs, sent with the USER_AGENT param. Each URL
 * first has its placeholders resolved by urlResolver and then, when click points are given, by
 * coordinatesEngine. When no activity is found, the resolved TARGET_URL is stored for getClickUrl
 * and handleDeepLink returns false, as it also does when no deep link is set.
 */
package com.welrenex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public class DeepLinkHandler {

    public static final Logger LOG = LoggerFactory.getLogger(DeepLinkHandler.class);

    public final Context context;
    public final ClickCoordinatesEngine coordinatesEngine;
    public final TimeStampEngine urlResolver;
    public final TrackingUrls adUrls;
    public final Map<String, String> params;
    public String clickUrl;

    public DeepLinkHandler(final Context context, final Map<String, String> params, final TimeStampEngine urlResolver, final ClickCoordinatesEngine coordinatesEngine, final TrackingUrls adUrls) {
        this.coordinatesEngine = coordinatesEngine;
        this.adUrls = adUrls;
        this.params = params;
        this.urlResolver = urlResolver;
        this.context = context;
    }

    public boolean handleDeepLink(final ClickCoordinatesEngine.ClickPoints clickPoints) {

        LOG.info("Proceessing deeplink");

        final String deepLinkUrl = params.get("DEEPLINK_URL");
        // This local shadows the clickUrl field; only the failure branch writes the field, through
        // this.clickUrl.
        final String clickUrl = params.get("TARGET_URL");

        // Without DEEPLINK_URL nothing is sent, and the clickUrl field keeps whatever an earlier
        // call left there.
        if (deepLinkUrl != null) {

            LOG.info("Proceessing deeplink found url " + deepLinkUrl + "    " + clickUrl);

            try {
                Intent i;
                if (clickPoints != null) {
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(coordinatesEngine.replacePlaceholders(urlResolver.replacePlaceholders(deepLinkUrl), clickPoints)));
                } else {
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlResolver.replacePlaceholders(deepLinkUrl)));
                }
                // A Context that is not an Activity can start an activity only with
                // FLAG_ACTIVITY_NEW_TASK, and context here may be any Context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(i);
                if (clickPoints != null) {
                    // Success beacons fire only after startActivity has returned without throwing.
                    BeaconSender.send(new ConnectivityChecker(context), coordinatesEngine.replaceInAll(urlResolver.replaceAll(adUrls.getDeeplinkSuccessUrls()), clickPoints), params.get("USER_AGENT"));
                } else {
                    BeaconSender.send(new ConnectivityChecker(context), urlResolver.replaceAll(adUrls.getDeeplinkSuccessUrls()), params.get("USER_AGENT"));
                }
                LOG.info ("Proceessing deep link launched");
                return true;
            } catch (ActivityNotFoundException anfe) {

                LOG.warnError("ERROR:", anfe);

                LOG.info ("Proceessing deep link failed launch");

                if (clickPoints != null) {

                    // Without a TARGET_URL the field is left unchanged, so getClickUrl may return
                    // an earlier call's value, or null.
                    if (clickUrl != null) {
                        this.clickUrl = coordinatesEngine.replacePlaceholders(urlResolver.replacePlaceholders(clickUrl), clickPoints);
                    }
                    BeaconSender.send(new ConnectivityChecker(context), coordinatesEngine.replaceInAll(urlResolver.replaceAll(adUrls.getDeeplinkFailedUrls()), clickPoints), params.get("USER_AGENT"));
                } else {
                    if (clickUrl != null) {
                        this.clickUrl = urlResolver.replacePlaceholders(clickUrl);
                    }
                    BeaconSender.send(new ConnectivityChecker(context), urlResolver.replaceAll(adUrls.getDeeplinkFailedUrls()), params.get("USER_AGENT"));
                }
                LOG.info("Proceessing deep link click url " + this.clickUrl);
            }
        }

        return false;
    }


    public String getClickUrl() {
        return clickUrl;
    }

}
