/*
 * Fills macro tokens in tracking URLs with time and size values. The token strings come from a
 * config map at construction, and a fixed sentinel is used when a key is blank.
 * replacePlaceholders substitutes the current time, playback time from timeSource, start and
 * elapsed time measured from setAdView, and the ad view's measured size, falling back to the
 * configured ad space size. It also substitutes response, load, show and click times from their
 * suppliers. replaceAll applies the same steps to a collection of URLs.
 */
package com.welrenex;

import android.text.TextUtils;
import android.view.View;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TimeStampEngine {



    public static final Logger logger = LoggerFactory.getLogger(TimeStampEngine.class);

    public final ValueSupplier<Long> timeSource;
    public final ValueSupplier<String> responseTimeSource;
    public final ValueSupplier<String> loadTimeSource;
    public final ValueSupplier<String> showTimeSource;
    public final ValueSupplier<String> clickTimeSource;

    /**
     * Each token is passed to replaceToken, which treats it as a regular expression, so characters
     * such as . or $ in config values keep their regex meaning.
     */
    public final String unixTimeMsPlaceholder;
    public final String playbackTimeMsPlaceholder;
    public final String playbackTimeSPlaceholder;
    public final String startTimeMsPlaceholder;
    public final String startTimeSPlaceholder;
    public final String timeSinceStartMsPlaceholder;
    public final String timeSinceStartSPlaceholder;
    public final String adWidthPlaceholder;
    public final String adHeightPlaceholder;


    public final String responseTimeMsPlaceholder;
    public final String loadTimeMsPlaceholder;
    public final String showTimeMsPlaceholder;
    public final String clickTimeMsPlaceholder;

    public final String adSpaceWidthPlaceholder;
    public final String adSpaceHeightPlaceholder;

    /**
     * Zero means setAdView has not been called yet; replacePlaceholders then uses the current time
     * as the start time.
     */
    public long viewShownTime = 0;
    public View adView;
    /**
     * The last known ad size, kept between calls; fillAdViewSize2 overwrites it from the view or
     * from the ad space config.
     */
    public int measuredWidth;
    public int measuredHeight;

    /**
     * With this constructor all four timing suppliers are null. The first get in
     * replacePlaceholders' timing block then throws, the exception is logged, and those tokens
     * stay unreplaced.
     */
    @Deprecated
    public TimeStampEngine(final Map<String, String> config, ValueSupplier<Long> timeSource) {
        this(config, timeSource, null, null, null, null);
    }

    /**
     * Records the show moment in wall-clock milliseconds; later start-time and elapsed-time tokens
     * are measured from it.
     */
    public void setAdView(View adView) {
        viewShownTime = System.currentTimeMillis();
        this.adView = adView;
    }

    public TimeStampEngine(final Map<String, String> config, ValueSupplier<Long> timeSource,
                           ResponseTimeInfo responseTimeSource, LoadTimeInfo loadTimeSource,
                           ValueSupplier<String> showTimeSource, ValueSupplier<String> clickTimeSource) {

        this.timeSource = timeSource;
        this.responseTimeSource = responseTimeSource;
        this.loadTimeSource = loadTimeSource;
        this.showTimeSource = showTimeSource;
        this.clickTimeSource = clickTimeSource;


        this.unixTimeMsPlaceholder = getPlaceholderValue(config, "UNIX_TIME_MS_PLACEHOLDER");
        this.playbackTimeMsPlaceholder = getPlaceholderValue(config, "PLAYBACK_TIME_MS_PLACEHOLDER");
        this.playbackTimeSPlaceholder = getPlaceholderValue(config, "PLAYBACK_TIME_S_PLACEHOLDER");
        this.startTimeMsPlaceholder = getPlaceholderValue(config, "START_TIME_MS_PLACEHOLDER");
        this.startTimeSPlaceholder = getPlaceholderValue(config, "START_TIME_S_PLACEHOLDER");
        this.timeSinceStartMsPlaceholder = getPlaceholderValue(config, "TIME_SINCE_START_MS_PLACEHOLDER");
        this.timeSinceStartSPlaceholder = getPlaceholderValue(config, "TIME_SINCE_START_S_PLACEHOLDER");
        this.adWidthPlaceholder = getPlaceholderValue(config, "AD_WIDTH_IN_PIXELS_PLACEHOLDER");
        this.adHeightPlaceholder = getPlaceholderValue(config, "AD_HEIGHT_IN_PIXELS_PLACEHOLDER");

        this.responseTimeMsPlaceholder = getPlaceholderValue(config, "RESPONSE_TIME_MS_PLACEHOLDER");
        this.loadTimeMsPlaceholder = getPlaceholderValue(config, "LOAD_TIME_MS_PLACEHOLDER");
        this.showTimeMsPlaceholder = getPlaceholderValue(config, "SHOW_TIME_MS_PLACEHOLDER");
        this.clickTimeMsPlaceholder = getPlaceholderValue(config, "CLICK_TIME_MS_PLACEHOLDER");
        this.adSpaceWidthPlaceholder = getPlaceholderValue(config, "AD_SPACE_WIDTH");
        this.adSpaceHeightPlaceholder = getPlaceholderValue(config, "AD_SPACE_HEIGHT");

    }


    public String replacePlaceholders(String url) {
        // Null or empty URLs are returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        url = replaceToken(url, unixTimeMsPlaceholder, String.valueOf(System.currentTimeMillis()));

        try {
            // Playback time is in milliseconds, and the seconds token uses integer division, so
            // 12345 ms gives 12. A LoadException skips both playback tokens.
            long time = timeSource.get();
            url = replaceToken(url, playbackTimeMsPlaceholder, String.valueOf(time));
            url = replaceToken(url, playbackTimeSPlaceholder, String.valueOf(time / 1000));
        } catch (LoadException e) {
            logger.warnError("ERROR", e);
        }


        // Example: if the view was shown at 1000000 ms and this runs at 1004500 ms, elapsed ms is
        // 4500 and elapsed s is 4.
        if (viewShownTime != 0) {
            url = replaceToken(url, startTimeSPlaceholder, String.valueOf(viewShownTime / 1000));
            url = replaceToken(url, startTimeMsPlaceholder == null ? startTimeMsPlaceholder : startTimeMsPlaceholder, String.valueOf(viewShownTime));
            url = replaceToken(url, timeSinceStartMsPlaceholder, String.valueOf(System.currentTimeMillis() - viewShownTime));
            url = replaceToken(url, timeSinceStartSPlaceholder, String.valueOf((System.currentTimeMillis() - viewShownTime) / 1000));
        } else {
            // Before setAdView, the start time is "now" and the elapsed tokens are 0.
            url = replaceToken(url, startTimeSPlaceholder, String.valueOf(System.currentTimeMillis() / 1000));
            url = replaceToken(url, startTimeMsPlaceholder, String.valueOf(System.currentTimeMillis()));
            url = replaceToken(url, timeSinceStartMsPlaceholder, String.valueOf(0));
            url = replaceToken(url, timeSinceStartSPlaceholder, String.valueOf(0));
        }

        fillAdViewSize2();
        url = replaceToken(url, adWidthPlaceholder, String.valueOf(measuredWidth));
        url = replaceToken(url, adHeightPlaceholder, String.valueOf(measuredHeight));


        // The four suppliers are read in order inside one try. A failure in any of them keeps the
        // replacements already made but skips that token and all later ones. A null value from a
        // supplier makes replaceToken skip only that token.
        try {
            String responseTimeMs = responseTimeSource.get();
            url = replaceToken(url, responseTimeMsPlaceholder, responseTimeMs);
            String loadTimeMs = loadTimeSource.get();
            url = replaceToken(url, loadTimeMsPlaceholder, loadTimeMs);
            String showTimeMs = showTimeSource.get();
            url = replaceToken(url, showTimeMsPlaceholder, showTimeMs);
            String clickTimeMs = clickTimeSource.get();
            url = replaceToken(url, clickTimeMsPlaceholder, clickTimeMs);

            logger.info("TimeStampEngine responseTimeMs: "
                    + responseTimeMs
                    + ", loadTimeMs: "
                    + loadTimeMs
                    + ", showTimeMs: "
                    + showTimeMs
                    + ", clickTimeMs: "
                    + clickTimeMs);
        } catch (Exception e) {
            logger.warnError("TimeStampEngine ERROR", e);
        }

        return url;
    }

    /**
     * Reads the measured size when a view is set; a view that has not been laid out yet measures
     * 0. If either dimension is 0, both are parsed from the AD_SPACE_WIDTH and AD_SPACE_HEIGHT
     * config values. If a value is the sentinel or not a number, the parse failure is logged and
     * any dimension not yet reassigned keeps its previous value.
     */
    public final void fillAdViewSize2() {
        View localAdView = adView;
        try {
            if (localAdView != null) {
                measuredWidth = localAdView.getMeasuredWidth();
                measuredHeight = localAdView.getMeasuredHeight();
            }

            if (measuredWidth == 0 || measuredHeight == 0) { //here as backup
                measuredWidth = Integer.parseInt(adSpaceWidthPlaceholder);
                measuredHeight = Integer.parseInt(adSpaceHeightPlaceholder);
            }
        } catch (Exception e) {
            logger.warnError("TimeStampEngine ERROR", e);
        }
        logger.info("fillAdViewSize(), adview object is: " + localAdView + ", width: " + measuredWidth + ", height: " + measuredHeight);
    }


    /**
     * Results go into a HashSet, so input order is lost and URLs that become equal after
     * replacement collapse into one entry.
     */
    public Collection<String> replaceAll(final Collection<String> urls) {
        final Set<String> toRet = new HashSet<String>();
        for (final String url: urls) {
            toRet.add(replacePlaceholders(url));
        }
        return toRet;
    }

    public static String getPlaceholderValue(final Map<String, String> config, final String key) {
        final String placeholder = config.get(key);

        // A null, empty or whitespace-only value gives a long fixed sentinel token, which is
        // unlikely to appear in a URL and so in practice replaces nothing.
        if (StringUtils.isBlank(placeholder)) {
            return "aksaldsdaskmdlasdmslkdmalkmdslaksmlUNDEFINED_PLACEHOLDERUNDEFINED_PLACEHOLDERUNDEFINED_PLACEHOLDERamslksamdlasmd";
        } else {
            return placeholder;
        }
    }

    /**
     * Uses String.replaceAll, so the token is a regex and any $ or backslash in the replacement is
     * read as a group reference. A pattern or group error is logged and the url is returned
     * unchanged. A null token or replacement also returns the url as is.
     */
    public static String replaceToken(String url, String token, String replacement) {
        if (token == null || replacement == null) {
            return url;
        }

        try {
            url = url.replaceAll(token, replacement);
        } catch (Exception e) {
            logger.warnError("TimeStampEnginereplaceUrl() ERROR", e);
            return url;
        }
        return url;
    }

}
