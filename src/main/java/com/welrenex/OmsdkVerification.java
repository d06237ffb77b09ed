/*
 * Holds the three strings of one Open Measurement verification entry, set once by the constructor
 * and read through getters.
 */
package com.welrenex;

/**
 * One OMSDK verification entry: script URL, vendor key and parameters.
 */
public class OmsdkVerification {

    public static final Logger LOG = LoggerFactory.getLogger(OmsdkVerification.class);

    public String vendorKey;
    public String verificationUrl;
    public String verificationParameters;

    public OmsdkVerification(String verificationUrl, String vendorKey, String verificationParameters) {
        // A missing part is only logged. The entry is still built, and the matching getter then
        // returns null.
        if (vendorKey == null || verificationUrl == null || verificationParameters == null) {
            LOG.info("Missing parts of OMSDKAdVerification");
        }
        this.vendorKey = vendorKey;
        this.verificationUrl = verificationUrl;
        this.verificationParameters = verificationParameters;
    }

    public String getVerificationParameters() {
        return verificationParameters;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public String getVerificationUrl() {
        return verificationUrl;
    }
}
