/*
 * Turns ad verification data into OM SDK verification script resources. VAST verifications, or a
 * string joined with delimiters, become OmsdkVerification values. toVerificationScriptResources
 * then turns these into VerificationScriptResource objects and builds a URL for each entry. A
 * separate helper collects not-executed trackers from a URL map and fills in their reason macro.
 * For the list converters and the string parser, null input gives an empty list instead of
 * failing.
 */
package com.welrenex;

import com.iab.omid.library.iqzone.adsession.VerificationScriptResource;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class OmsdkVerificationUtils {

    public static final Logger logger = LoggerFactory.getLogger(OmsdkVerificationUtils.class);

    public static List<OmsdkVerification> toOmsdkVerifications(List<VastXmlParser.Verification> adVerifications) {
        List<OmsdkVerification> omsdkVerifications = new ArrayList<>();

        // A null list gives a new, empty list. A null element fails in toOmsdkVerification, when
        // its getters are called.
        if (adVerifications == null) {
            return omsdkVerifications;
        }
        logger.info("convertToOMSDKAdVerification adVerifications.size() = " + adVerifications.size());
        for (VastXmlParser.Verification adVerification : adVerifications) {
            OmsdkVerification omsdkVerification = toOmsdkVerification(adVerification);
            omsdkVerifications.add(omsdkVerification);
        }
        return omsdkVerifications;
    }

    public static List<VerificationScriptResource> toVerificationScriptResources(List<OmsdkVerification> adVerifications) {
        List<VerificationScriptResource> verificationScriptResourceList = new ArrayList<>();
        if (adVerifications == null) {
            return verificationScriptResourceList;
        }
        logger.info("convertToVerificationScriptResources adVerifications.size() = " + adVerifications.size());
        for (OmsdkVerification adVerification : adVerifications) {
            // Each entry is converted on its own, so a malformed URL drops only that entry and
            // prints a stack trace. The result can be shorter than the input.
            try {
                VerificationScriptResource verificationScriptResource = toVerificationScriptResource(adVerification);
                verificationScriptResourceList.add(verificationScriptResource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return verificationScriptResourceList;
    }

    /**
     * Expects urls__KEYDELIMITER__vendorKeys__PARAMSDELIMITER__params, where each part is a
     * __DELIMITER__-joined list matched by position. For example,
     * "u1__DELIMITER__u2__KEYDELIMITER__k1__DELIMITER__k2__PARAMSDELIMITER__p1__DELIMITER__p2"
     * gives (u1,k1,p1) and (u2,k2,p2).
     */
    public static List<OmsdkVerification> parseOmsdkVerifications(final String omsdkAdVerificationsString) {
        logger.info("createOMSDKAdVerifications omsdkAdVerificationsString = " + omsdkAdVerificationsString);
        List<OmsdkVerification> omsdkVerifications = new ArrayList<>();

        // A null string, or a string without the key delimiter, yields an empty list.
        if(omsdkAdVerificationsString != null && omsdkAdVerificationsString.contains("__KEYDELIMITER__")) {
            // The -1 limit keeps empty trailing parts, so "u1__KEYDELIMITER__" still has an index
            // 1. Any text after a second key delimiter is ignored.
            final String[] separatedTokens = omsdkAdVerificationsString.split("__KEYDELIMITER__", -1);
            logger.info("createOMSDKAdVerifications 1");
            // If no params delimiter follows the key delimiter, nothing is parsed and the list
            // stays empty.
            if(separatedTokens[1].contains("__PARAMSDELIMITER__")) {
                logger.info("createOMSDKAdVerifications 2");
                final String[] separatedParams = separatedTokens[1].split("__PARAMSDELIMITER__", -1);
                // A part without __DELIMITER__ is taken whole as a one-element list. The
                // delimiters contain no regex metacharacters, so split matches them literally.
                String[] urls = new String[1];
                urls[0] = separatedTokens[0];
                if(separatedTokens[0].contains("__DELIMITER__")) {
                    final String url = separatedTokens[0];
                    // This split has no limit, so trailing empty entries are dropped.
                    // "u1__DELIMITER__" gives just [u1], and a part made only of delimiters gives
                    // an empty array.
                    urls = url.split("__DELIMITER__");
                }
                logger.info("createOMSDKAdVerifications 3");
                String[] vendorKeys = new String[1];
                vendorKeys[0] = separatedParams[0];
                if(separatedParams[0].contains("__DELIMITER__")) {
                    final String vendorKey = separatedParams[0];
                    vendorKeys = vendorKey.split("__DELIMITER__");
                }
                logger.info("createOMSDKAdVerifications 4");
                String[] params = new String[1];
                params[0] = separatedParams[1];
                if(separatedParams[1].contains("__DELIMITER__")) {
                    final String param = separatedParams[1];
                    params = param.split("__DELIMITER__");
                }
                logger.info("createOMSDKAdVerifications 5");
                if(urls.length > 0) {
                    logger.info("createOMSDKAdVerifications 6");
                    for(int i = 0; i < urls.length; i++) {
                        logger.info("createOMSDKAdVerifications 77");
                        // Entries are paired by index and stop at the shortest of the three lists.
                        // With two urls, one vendor key and two params, only the first entry is
                        // built.
                        if(i < vendorKeys.length && i < params.length) {
                            logger.info("createOMSDKAdVerifications 88");
                            logger.infoWith("AdSDK", "tracking urls length = " + urls.length + ", url = " + urls[i]
                                    + ", vendorKey = " + vendorKeys[i] + ", params = " + params[i]);
                            omsdkVerifications.add(new OmsdkVerification(urls[i], vendorKeys[i], params[i]));
                            logger.info("createOMSDKAdVerifications 99");
                        }
                    }
                }
            }
        }
        logger.info("createOMSDKAdVerifications 10");
        return omsdkVerifications;
    }

    /**
     * Puts the JavaScript resource in the URL slot, the vendor in the vendor key slot and the
     * verification parameters in the parameters slot.
     */
    public static OmsdkVerification toOmsdkVerification(VastXmlParser.Verification adVerification) {
        return new OmsdkVerification(
                adVerification.getJavaScriptResource(),
                adVerification.getVendor(),
                adVerification.getVerificationParameters()
        );
    }

    /**
     * The second argument is built with new URL from getVerificationUrl, so a value that is not a
     * well-formed URL throws MalformedURLException. The log line builds it first, so it throws
     * there.
     */
    public static VerificationScriptResource toVerificationScriptResource(OmsdkVerification adVerification) throws MalformedURLException {
        logger.info("adVerification.getVendorKey(): " + adVerification.getVendorKey());
        logger.info("new URL(adVerification.getURL()): " + new URL(adVerification.getVerificationUrl()));
        logger.info("adVerification.getParams(): " + adVerification.getVerificationParameters());
        return VerificationScriptResource.createVerificationScriptResourceWithParameters(
                adVerification.getVendorKey(),
                new URL(adVerification.getVerificationUrl()),
                adVerification.getVerificationParameters()
        );
    }

    /**
     * Gathers into a new list the URLs that TrackingUrls.addUrls takes from the map under
     * VERIFICATION_NOT_EXECUTED_TRACKERS.
     */
    public static Collection<String> getNotExecutedTrackers(Map<String, String> urls) {
        List<String> adVerificationNotExecutedTrackers = new ArrayList<>();
        TrackingUrls.addUrls(urls, "VERIFICATION_NOT_EXECUTED_TRACKERS", adVerificationNotExecutedTrackers);
        // replace the "[REASON]" macro with reason code "3"
        for (int i = 0; i < adVerificationNotExecutedTrackers.size(); i++) {
            logger.info("adVerificationNotExecutedTrackers: " + adVerificationNotExecutedTrackers.get(i));
            // String.replace swaps every occurrence, so "r=[REASON]&x=[REASON]" becomes "r=3&x=3".
            // Entries without the macro stay unchanged.
            if (adVerificationNotExecutedTrackers.get(i).contains("[REASON]")) {
                adVerificationNotExecutedTrackers.set(i, adVerificationNotExecutedTrackers.get(i).replace("[REASON]", "3"));
            }
        }
        return adVerificationNotExecutedTrackers;
    }
}
