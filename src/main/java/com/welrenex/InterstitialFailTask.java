/*
 * Runnable that reports a no-fill failure to the forwarder's MoPub interstitial listener, then
 * passes the forwarder's interstitial and null to IQzoneIMDInterstitial.a.
 */
package com.welrenex;

import com.mopub.mobileads.IQzoneIMDInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

public class InterstitialFailTask implements Runnable {

	public final InterstitialEventForwarder forwarder;

	public InterstitialFailTask(InterstitialEventForwarder interstitialEventForwarder) {
		forwarder = interstitialEventForwarder;
	}

	@Override
	public void run() {
		forwarder.listener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
 		IQzoneIMDInterstitial.a(forwarder.interstitial, null);
	}

}
