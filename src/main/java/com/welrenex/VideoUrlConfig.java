/*
 * Parses a flat string map of video ad parameters into a media file URL, an image URL, a click
 * destination and sets of tracking URLs for the impression, clicks and the 25, 50, 75 and 100
 * percent progress points. The constructor does all of the reading and logs the result; after that
 * the fields are plain getters and setters.
 */
package com.welrenex;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public class VideoUrlConfig {
    public String clickUrl;
    public String mediaFileUrl;
    public String imgUrl;
    /**
     * HashSets drop duplicate URLs and keep no order, so iterating a set does not follow the order
     * the URLs arrived in.
     */
    public Collection<String> trackingUrls25 = new HashSet<String>();
    public Collection<String> trackingUrls50 = new HashSet<String>();
    public Collection<String> trackingUrls75 = new HashSet<String>();
    public Collection<String> trackingUrls100 = new HashSet<String>();
    public Collection<String> impTrackUrls = new HashSet<String>();
    public Collection<String> clickUrls = new HashSet<String>();
    
    /**
     * Logs under VideoUrlLogTag rather than under this class.
     */
    public static final Logger logger = LoggerFactory.getLogger(VideoUrlLogTag.class);
    public final Map<String, String> config;
    
    public VideoUrlConfig(Map<String, String> config) {
        // The map must not be null; a missing key leaves the matching single URL null, since
        // Map.get returns null.
        this.config = config;
        setClickUrl(config.get("video_clk_destination_url"));
        setMediaFileUrl(config.get("video_src_url"));
        setImgUrl(config.get("video_img_url_landscape"));
        // TrackingUrls.addUrls adds the URLs found under each key into the matching set.
        TrackingUrls.addUrls(config, "video_imp_url", impTrackUrls);
        TrackingUrls.addUrls(config, "video_evt_url_prog_25", trackingUrls25);
        TrackingUrls.addUrls(config, "video_evt_url_prog_50", trackingUrls50);
        TrackingUrls.addUrls(config, "video_evt_url_prog_75", trackingUrls75);
        // The end-of-video event feeds the 100 percent set.
        TrackingUrls.addUrls(config, "video_evt_url_end", trackingUrls100);
        TrackingUrls.addUrls(config, "video_clk_url", clickUrls);
        // Every parsed value is logged once, at construction.
        logger.info("leadbolt url config.getImpTrackURL() = " + getImpTrackUrls());
        logger.info("leadbolt url config.getClickURL() = " + getClickUrls());
        logger.info("leadbolt url config.getMediaFileURL() = " + getMediaFileUrl());
        logger.info("leadbolt url config.getImgURL() = " + getImgUrl());
        logger.info("leadbolt url config.getTrackingURL25() = " + getTrackingUrls25());
        logger.info("leadbolt url config.getTrackingURL50() = " + getTrackingUrls50());
        logger.info("leadbolt url config.getTrackingURL75() = " + getTrackingUrls75());
        logger.info("leadbolt url config.getTrackingURL100() = " + getTrackingUrls100());
    }

    public String getClickUrl() {
        return clickUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public Collection<String> getImpTrackUrls() {
        return impTrackUrls;
    }
    public String getMediaFileUrl() {
        return mediaFileUrl;
    }
    public Collection<String> getTrackingUrls100() {
        return trackingUrls100;
    }
    public Collection<String> getTrackingUrls25() {
        return trackingUrls25;
    }
    public Collection<String> getTrackingUrls50() {
        return trackingUrls50;
    }
    public Collection<String> getTrackingUrls75() {
        return trackingUrls75;
    }
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
    public Collection<String> getClickUrls() {
        return clickUrls;
    }
    public void setMediaFileUrl(String mediaFileUrl) {
        this.mediaFileUrl = mediaFileUrl;
    }
}
