/*
 * Fills click coordinates into URL templates. The constructor reads eight placeholder patterns
 * from params: four for the relative and four for the absolute down and up points. getPlaceholder
 * substitutes a fixed fallback pattern for any key that is missing or empty. replacePlaceholders
 * and replaceInAll unpack a ClickPoints and pass its four points to replaceCoordinates, which
 * writes each point's x and y in place of the matching pattern. A null ClickPoints, string or
 * point leaves the input unchanged.
 */
package com.welrenex;

import android.graphics.PointF;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ClickCoordinatesEngine {

    public final static Logger LOG = LoggerFactory.getLogger(ClickCoordinatesEngine.class);

    public static class ClickPoints {
        /**
         * The default for all four points; this one instance is shared by every ClickPoints built
         * with the no-argument constructor.
         */
        public final static PointF UNSET = new PointF(-999, -999);

        public PointF downRelative, upRelative;
        public PointF downAbsolute, upAbsolute;

        public ClickPoints() {
            this(UNSET, UNSET, UNSET, UNSET);
        }

        public PointF getDownAbsolute() {
            return downAbsolute;
        }

        public PointF getDownRelative() {
            return downRelative;
        }

        public PointF getUpAbsolute() {
            return upAbsolute;
        }

        public PointF getUpRelative() {
            return upRelative;
        }

        public ClickPoints(PointF downRelative, PointF upRelative, PointF downAbsolute, PointF upAbsolute) {
            this.downRelative = downRelative;
            this.upRelative = upRelative;
            this.downAbsolute = downAbsolute;
            this.upAbsolute = upAbsolute;
        }

    }


    public final String clickDownXPlaceholder, clickDownYPlaceholder, clickUpXPlaceholder, clickUpYPlaceholder;
    public final String clickDownAbsoluteXPlaceholder, clickDownAbsoluteYPlaceholder, clickUpAbsoluteXPlaceholder, clickUpAbsoluteYPlaceholder;


    public ClickCoordinatesEngine(Map<String, String> params) {
        this.clickDownXPlaceholder = getPlaceholder(params, "CLICK_DOWN_X_PLACEHOLDER");
        this.clickDownYPlaceholder = getPlaceholder(params, "CLICK_DOWN_Y_PLACEHOLDER");
        this.clickUpXPlaceholder = getPlaceholder(params, "CLICK_UP_X_PLACEHOLDER");
        this.clickUpYPlaceholder = getPlaceholder(params, "CLICK_UP_Y_PLACEHOLDER");

        this.clickDownAbsoluteXPlaceholder = getPlaceholder(params, "CLICK_DOWN_ABSOLUTE_X_PLACEHOLDER");
        this.clickDownAbsoluteYPlaceholder = getPlaceholder(params, "CLICK_DOWN_ABSOLUTE_Y_PLACEHOLDER");
        this.clickUpAbsoluteXPlaceholder = getPlaceholder(params, "CLICK_UP_ABSOLUTE_X_PLACEHOLDER");
        this.clickUpAbsoluteYPlaceholder = getPlaceholder(params, "CLICK_UP_ABSOLUTE_Y_PLACEHOLDER");
    }

    public static String getPlaceholder(Map<String, String> params, String key) {
        String value = params.get(key);
        // TextUtils.isEmpty treats both null and "" as empty, so an absent key and a blank value
        // both get the fallback pattern.
        if (TextUtils.isEmpty(value)) {
            value = "aksaldsdaskmdlasdmslkdmalkmdslaksmlUNDEFINED_PLACEHOLDERUNDEFINED_PLACEHOLDERUNDEFINED_PLACEHOLDERamslksamdlasmd";
        }
        return value;
    }

    /**
     * Collecting into a HashSet drops duplicates and loses order, so two templates that resolve to
     * the same URL give a single entry.
     */
    public Collection<String> replaceInAll(final Collection<String> collection, final ClickPoints clickPoints) {

        final Set<String> result = new HashSet<String>();

        for (final String url : collection) {

            result.add(replacePlaceholders(url, clickPoints));
        }

        return result;
    }

    public String replacePlaceholders(final String string, final ClickPoints clickData) {

        if (clickData == null) {
            return string;
        }

        return replaceCoordinates(string, clickData.getDownRelative(), clickData.getUpRelative(), clickData.getDownAbsolute(), clickData.getUpAbsolute());

    }

    public final String replaceCoordinates(String string, final PointF downRelative, final PointF upRelative, final PointF downAbsolute, final PointF upAbsolute) {

        // All five arguments must be non-null; otherwise the string comes back untouched and
        // nothing is logged.
        if (string != null && downRelative != null && upRelative != null && downAbsolute != null && upAbsolute != null) {
            // replaceAll treats each placeholder as a regular expression, so characters such as
            // '.', '?' or '$' in a placeholder act as regex syntax. Replacements run in sequence,
            // relative before absolute, so a relative placeholder found inside an absolute one is
            // replaced first. Values are floats rendered by String.valueOf, so a down point of
            // (10, 20.5) writes "10.0" and "20.5".
            string = string.replaceAll(clickDownXPlaceholder, String.valueOf(downRelative.x))
                    .replaceAll(clickDownYPlaceholder, String.valueOf(downRelative.y))
                    .replaceAll(clickUpXPlaceholder, String.valueOf(upRelative.x))
                    .replaceAll(clickUpYPlaceholder, String.valueOf(upRelative.y))

                    .replaceAll(clickDownAbsoluteXPlaceholder, String.valueOf(downAbsolute.x))
                    .replaceAll(clickDownAbsoluteYPlaceholder, String.valueOf(downAbsolute.y))
                    .replaceAll(clickUpAbsoluteXPlaceholder, String.valueOf(upAbsolute.x))
                    .replaceAll(clickUpAbsoluteYPlaceholder, String.valueOf(upAbsolute.y));

            LOG.info("ClickCoordinatesEngine, downRelative: " + downRelative + ", , upRelative: " + upRelative);
            LOG.info("ClickCoordinatesEngine, downAbsolute: " + downAbsolute + ", upAbsolute: " + upAbsolute);
        }

        return string;
    }
}
