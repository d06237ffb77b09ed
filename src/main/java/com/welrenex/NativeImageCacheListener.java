/*
 * Image-cache callback for a native ad that logs each outcome and passes it to static helpers on
 * the ad's nested class. On success it may hand one of two results back to the ad and then always
 * calls the final helper. On failure it forwards the error code.
 */
package com.welrenex;

import android.util.Log;

import com.mopub.nativeads.IQzoneNative;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.NativeImageHelper;

public class NativeImageCacheListener implements NativeImageHelper.ImageListener{

	public final IQzoneNative.a nativeAd;
	
	public NativeImageCacheListener(IQzoneNative.a nAd){
		this.nativeAd = nAd;
	}
	
	public void onImagesCached() {
		Log.d("VideoEnabledNativeAd", "preCacheImages: Ad image cached.");
		// Runs only when this first call returns non-null; a_2.b is tried first, and a_2.a only if
		// b returned null. If both return null, nothing is passed back here.
		if (IQzoneNative.a.a(nativeAd) != null) {
			if (IQzoneNative.a.a_2.b(IQzoneNative.a.a(nativeAd)) != null) {
				IQzoneNative.a.a(nativeAd, IQzoneNative.a.a_2.b(IQzoneNative.a.a(nativeAd)));
			} else if (IQzoneNative.a.a_2.a(IQzoneNative.a.a(nativeAd)) != null) {
				IQzoneNative.a.a(nativeAd, IQzoneNative.a.a_2.a(IQzoneNative.a.a(nativeAd)));
			}
		}
		IQzoneNative.a.b(nativeAd);
	}

	/**
	 * The error code is forwarded before logging, so a null code is passed on and then throws at
	 * toString.
	 */
	public void onImagesFailedToCache(NativeErrorCode errorCode) {
		IQzoneNative.a.a(nativeAd, errorCode);
		Log.d("VideoEnabledNativeAd", "preCacheImages: Unable to cache Ad image. Error[" + errorCode.toString() + "]");	}

}
