/*
 * Builds one URL collection per tracking event from a string parameter map. populate first creates
 * each collection as a list or a set, as its USE_LIST_FOR_ flag says, then addUrls fills it from
 * one or more keys, splitting values on a delimiter token and removing backslashes. The
 * constructor runs populate once, and the getters return the collections themselves.
 */
package com.welrenex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public class TrackingUrls {

    /**
     * Each collection is a HashSet, which drops repeats and keeps no order, unless its flag makes
     * it an ArrayList, which keeps both.
     */
    public Collection<String> clickUrls, impressionUrls, closeUrls, completeUrls, startUrls, failedUrls, deeplinkFailedUrls, deeplinkSuccessUrls,
            downloadApkStartUrls, downloadApkEndUrls, downloadApkFailedUrls, downloadApkPauseUrls, downloadApkResumeUrls,
            installApkStartUrls, installApkEndUrls, installApkFailedUrls, installApkActivatedUrls;


    public static final Logger LOG = LoggerFactory.getLogger(TrackingUrls.class);

    /**
     * params must not be null, since populate reads from it straight away.
     */
    public TrackingUrls(Map<String, String> params) {
        populate(params);

    }

    /**
     * populate all tracking urls
     */
    public void populate(Map<String, String> params) {

        // Only the string true, in any case, selects a list; a missing key or any other value
        // gives a set. Each call replaces every collection with a new empty one, so calling
        // populate again drops the URLs from before.
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_IMP"))){
            impressionUrls = new ArrayList<String>();
        }else{
            impressionUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_CLICKS"))){
            clickUrls = new ArrayList<String>();
        }else{
            clickUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_CLOSE"))){
            closeUrls = new ArrayList<String>();
        }else{
            closeUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_COMPLETE"))){
            completeUrls = new ArrayList<String>();
        }else{
            completeUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_START"))){
            startUrls = new ArrayList<String>();
        }else{
            startUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_FAILED"))){
            failedUrls = new ArrayList<String>();
        }else{
            failedUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_FAILED_DEEPLINK"))){
            deeplinkFailedUrls = new ArrayList<String>();
        }else{
            deeplinkFailedUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_COMPLETED_DEEPLINK"))){
            deeplinkSuccessUrls = new ArrayList<String>();
        }else{
            deeplinkSuccessUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_DOWNLOAD_APK_START"))){
            downloadApkStartUrls = new ArrayList<String>();
        }else{
            downloadApkStartUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_DOWNLOAD_APK_END"))){
            downloadApkEndUrls = new ArrayList<String>();
        }else{
            downloadApkEndUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_DOWNLOAD_APK_FAILED"))){
            downloadApkFailedUrls = new ArrayList<String>();
        }else{
            downloadApkFailedUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_DOWNLOAD_APK_PAUSE"))){
            downloadApkPauseUrls = new ArrayList<String>();
        }else{
            downloadApkPauseUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_DOWNLOAD_APK_RESUME"))){
            downloadApkResumeUrls = new ArrayList<String>();
        }else{
            downloadApkResumeUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_INSTALL_APK_START"))){
            installApkStartUrls = new ArrayList<String>();
        }else{
            installApkStartUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_INSTALL_APK_END"))){
            installApkEndUrls = new ArrayList<String>();
        }else{
            installApkEndUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_INSTALL_APK_FAILED"))){
            installApkFailedUrls = new ArrayList<String>();
        }else{
            installApkFailedUrls = new HashSet<String>();
        }
        if ("true".equalsIgnoreCase(params.get("USE_LIST_FOR_INSTALL_APK_ACTIVATED"))){
            installApkActivatedUrls = new ArrayList<String>();
        }else{
            installApkActivatedUrls = new HashSet<String>();
        }

        // The collections must exist before this point, because addUrls adds to the one it is
        // given. Five keys feed impressions: the same URL under both IMP_URL and IMPRESSION_URLS
        // is kept once in a set but twice in a list.
        addUrls(params, "IMP_URL", impressionUrls);
        addUrls(params, "IMP_URL2", impressionUrls);
        addUrls(params, "IMP_URL3", impressionUrls);
        addUrls(params, "IMP_URL4", impressionUrls);
        addUrls(params, "IMPRESSION_URLS", impressionUrls);

        // Clicks are gathered from five keys in the same way, so repeats across those keys follow
        // the USE_LIST_FOR_CLICKS choice.
        addUrls(params, "CLICK_URL", clickUrls);
        addUrls(params, "CLICK_URL2", clickUrls);
        addUrls(params, "CLICK_URL3", clickUrls);
        addUrls(params, "CLICK_URL4", clickUrls);
        addUrls(params, "CLICK_URLS", clickUrls);

        // Each of the remaining events reads a single key.
        addUrls(params, "CLOSE_URLS", closeUrls);
        addUrls(params, "COMPLETE_URLS", completeUrls);
        addUrls(params, "START_URLS", startUrls);
        addUrls(params, "FAILED_URLS", failedUrls);
        addUrls(params, "DEEPLINK_FAILED_URLS", deeplinkFailedUrls);
        addUrls(params, "DEEPLINK_SUCCESS_URLS", deeplinkSuccessUrls);

        // The APK download and install keys have no _URLS suffix.
        addUrls(params, "DOWNLOAD_APK_START", downloadApkStartUrls);
        addUrls(params, "DOWNLOAD_APK_END", downloadApkEndUrls);
        addUrls(params, "DOWNLOAD_APK_FAILED", downloadApkFailedUrls);
        addUrls(params, "DOWNLOAD_APK_PAUSE", downloadApkPauseUrls);
        addUrls(params, "DOWNLOAD_APK_RESUME", downloadApkResumeUrls);

        addUrls(params, "INSTALL_APK_START", installApkStartUrls);
        addUrls(params, "INSTALL_APK_END", installApkEndUrls);
        addUrls(params, "INSTALL_APK_FAILED", installApkFailedUrls);
        addUrls(params, "INSTALL_APK_ACTIVATED", installApkActivatedUrls);
    }

    /**
     * utility method for adding to particular collection
     */
    public static void addUrls(Map<String, String> params, String key, Collection<String> collection) {

        // A missing key gives null, which is logged and then skipped.
        String trackUrl = params.get(key);

        LOG.infoWith("AdSDK", "trackUrl = " + trackUrl);

        if(trackUrl != null) {
            // A value containing the delimiter token is split on it, so a__DELIMITER__b gives a
            // and b. split drops trailing empty pieces, so a value that is only the token gives an
            // empty array and adds nothing.
            if(trackUrl.contains("__DELIMITER__")){
                String[] urls = trackUrl.split("__DELIMITER__");
                if(urls.length > 0){
                    for(String url : urls){
                        LOG.infoWith("AdSDK", "tracking urls size = " + urls.length + ", url = " + url);
                        collection.add(url.replaceAll("\\\\", ""));
                    }
                }
            }else{
                collection.add(trackUrl.replaceAll("\\\\", ""));
            }
        }
    }

    /**
     *
     * @return close urls collection
     */
    public Collection<String> getCloseUrls() {
        // Filled from CLOSE_URLS, and a list when USE_LIST_FOR_CLOSE is true. The field itself is
        // returned, not a copy, so a caller's changes reach this object.
        return closeUrls;
    }

    /**
     *
     * @return complete urls collection
     */
    public Collection<String> getCompleteUrls() {
        // Filled from COMPLETE_URLS, and a list only when USE_LIST_FOR_COMPLETE is true.
        return completeUrls;
    }

    /**
     *
     * @return deeplink success urls collection
     */
    public Collection<String> getDeeplinkSuccessUrls() {
        // Filled from DEEPLINK_SUCCESS_URLS; its list flag is USE_LIST_FOR_COMPLETED_DEEPLINK.
        return deeplinkSuccessUrls;
    }

    /**
     *
     * @return download apk end urls
     */
    public Collection<String> getDownloadApkEndUrls() {
        // Filled from DOWNLOAD_APK_END, and a list when USE_LIST_FOR_DOWNLOAD_APK_END is true.
        return downloadApkEndUrls;
    }

    /**
     *
     * @return download apk failed urls
     */
    public Collection<String> getDownloadApkFailedUrls() {
        // Filled from DOWNLOAD_APK_FAILED, and a list when USE_LIST_FOR_DOWNLOAD_APK_FAILED is
        // true.
        return downloadApkFailedUrls;
    }

    /**
     *
     * @return download apk start urls
     */
    public Collection<String> getDownloadApkStartUrls() {
        // Filled from DOWNLOAD_APK_START, and a list when USE_LIST_FOR_DOWNLOAD_APK_START is true.
        return downloadApkStartUrls;
    }

    /**
     *
     * @return deeplink failed urls
     */
    public Collection<String> getDeeplinkFailedUrls() {
        // Filled from DEEPLINK_FAILED_URLS; its list flag is USE_LIST_FOR_FAILED_DEEPLINK.
        return deeplinkFailedUrls;
    }

    /**
     *
     * @return failed urls
     */
    public Collection<String> getFailedUrls() {
        // Filled from FAILED_URLS, and a list when USE_LIST_FOR_FAILED is true.
        return failedUrls;
    }

    /**
     *
     * @return impression urls
     */
    public Collection<String> getImpressionUrls() {
        // Gathers IMP_URL through IMP_URL4 and then IMPRESSION_URLS, in that key order when
        // USE_LIST_FOR_IMP makes it a list.
        return impressionUrls;
    }

    /**
     *
     * @return install apk end urls
     */
    public Collection<String> getInstallApkEndUrls() {
        // Filled from INSTALL_APK_END, and a list when USE_LIST_FOR_INSTALL_APK_END is true.
        return installApkEndUrls;
    }

    /**
     *
     * @return install apk failed urls
     */
    public Collection<String> getInstallApkFailedUrls() {
        // Filled from INSTALL_APK_FAILED, and a list when USE_LIST_FOR_INSTALL_APK_FAILED is true.
        return installApkFailedUrls;
    }

    /**
     *
     * @return install apk start urls
     */
    public Collection<String> getInstallApkStartUrls() {
        // Filled from INSTALL_APK_START, and a list when USE_LIST_FOR_INSTALL_APK_START is true.
        return installApkStartUrls;
    }
    /**
     *
     * @return start urls
     */
    public Collection<String> getStartUrls() {
        // Filled from START_URLS, and a list when USE_LIST_FOR_START is true.
        return startUrls;
    }

    /**
     *
     * @return click urls
     */
    public Collection<String> getClickUrls() {
        // Gathers CLICK_URL through CLICK_URL4 and then CLICK_URLS, in that key order when
        // USE_LIST_FOR_CLICKS makes it a list.
        return clickUrls;
    }
}
