// Stand-in for the OM SDK's VerificationScriptResource: one verification vendor's script URL and
// its parameters.
package com.iab.omid.library.iqzone.adsession;

import java.net.URL;

public final class VerificationScriptResource {

	public final String vendorKey;
	public final URL resourceUrl;
	public final String verificationParameters;

	private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
		this.vendorKey = vendorKey;
		this.resourceUrl = resourceUrl;
		this.verificationParameters = verificationParameters;
	}

	public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl, String verificationParameters) {
		if (vendorKey == null || vendorKey.isEmpty() || resourceUrl == null || verificationParameters == null || verificationParameters.isEmpty()) {
			throw new IllegalArgumentException("vendor key, URL and parameters are required");
		}
		return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
	}

	public URL getResourceUrl() {
		return resourceUrl;
	}
}
