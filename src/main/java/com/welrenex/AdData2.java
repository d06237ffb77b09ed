/*
 * Holds the parsed parts of one video ad: lists of tracker URLs, time-based TimedDuration and
 * ratio-based WeightedValue events, companion entries, and single click, video, landing and
 * impression URLs together with the AdRequestItem they belong to. Add methods append whole lists,
 * and getters hand back the same live lists, so anything a caller adds to a returned list lands in
 * this record. Each add method fills one field that is read back through a getter of another name,
 * as noted at each method.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdData2 implements Serializable {
    public static final long serialVersionUID = 1;
    public final ArrayList<String> startTrackers = new ArrayList<String>();
    public final ArrayList<WeightedValue> trackingEvents = new ArrayList<WeightedValue>();
    public final ArrayList<TimedDuration> clickTrackers = new ArrayList<TimedDuration>();
    public final ArrayList<String> errorTrackers = new ArrayList<String>();
    public final ArrayList<String> impressionTrackers = new ArrayList<String>();
    public final ArrayList<String> verificationUrls = new ArrayList<String>();
    public List<VastXmlParser.Verification> companionAds = new ArrayList<VastXmlParser.Verification>();
    public String clickUrl;
    public String videoUrl;
    public AdRequestItem adSession;
    public String landingUrl;
    public String impressionUrl;
    public ArrayList<String> verificationTrackers = new ArrayList<String>();

    public AdRequestItem getAdSession() {
        return adSession;
    }

    /**
     * Fills clickTrackers, the list that getTrackingEvents returns and that
     * VideoAdController.getAdList scans for time-based events.
     */
    public void addClickTrackers(List<TimedDuration> trackers) {
        clickTrackers.addAll(trackers);
    }

    /**
     * Fills verificationTrackers, which getClickTrackers returns.
     */
    public void addVerificationTrackers(List<String> trackers) {
        verificationTrackers.addAll(trackers);
    }

    public void addCompanionAds(List<VastXmlParser.Verification> ads) {
        companionAds.addAll(ads);
    }

    /**
     * Fills verificationUrls, which getImpressionTrackers returns.
     */
    public void addErrorTrackers(List<String> trackers) {
        verificationUrls.addAll(trackers);
    }

    /**
     * Fills impressionTrackers, which getStartTrackers returns.
     */
    public void addImpressionTrackers(List<String> trackers) {
        impressionTrackers.addAll(trackers);
    }

    /**
     * Fills errorTrackers, which getErrorTrackers returns and VideoAdController.finishVideo sends
     * as beacons when playback ends.
     */
    public void addStartTrackers(List<String> trackers) {
        errorTrackers.addAll(trackers);
    }

    /**
     * Fills trackingEvents, which getVideoEvents returns for the ratio check in
     * VideoAdController.getAdList.
     */
    public void addTrackingEvents(List<WeightedValue> events) {
        trackingEvents.addAll(events);
    }

    /**
     * Fills startTrackers, which getVerificationUrls returns.
     */
    public void addVerificationUrls(List<String> urls) {
        startTrackers.addAll(urls);
    }

    public ArrayList<TimedDuration> getTrackingEvents() {
        return clickTrackers;
    }

    public List<String> getClickTrackers() {
        return verificationTrackers;

    }

    public List<VastXmlParser.Verification> getCompanionAds() {
        return companionAds;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public List<String> getImpressionTrackers() {
        return verificationUrls;
    }

    public List<String> getStartTrackers() {
        return impressionTrackers;
    }

    public List<String> getErrorTrackers() {
        return errorTrackers;
    }

    public ArrayList<WeightedValue> getVideoEvents() {
        return trackingEvents;
    }

    public List<String> getVerificationUrls() {
        return startTrackers;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setAdSession(AdRequestItem adSession) {
        this.adSession = adSession;
    }
}
