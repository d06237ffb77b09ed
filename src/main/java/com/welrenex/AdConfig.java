/*
 * Declares what an ad source must offer: six builders that turn a config, a map of string
 * initiators and a delivery callback into an AdEventListener4 for one ad format, and an
 * asynchronous builder that reports an AdBuildResult through a Mapper. The rest are accessors for
 * storage, cache files, request, device, app, consent and tracking values. Every builder takes an
 * AdConfig argument besides the implementing instance, so the caller chooses which config is read.
 */
package com.welrenex;

import com.iab.omid.library.iqzone.adsession.Partner;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface AdConfig {

	/**
	 * Each builder may throw the checked HighlanderException, which callers must handle.
	 */
	AdEventListener4 buildAdView(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException;

	AdEventListener4 buildInterstitial(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException;

	AdEventListener4 buildVideoAd(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException;
	
	AdEventListener4 buildNativeAd(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException;
	
	AdEventListener4 buildBanner(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException;
	
	AdEventListener4 buildRewardedAd(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException;

	/**
	 * Returns nothing, so the built result reaches the caller only through resultCallback.
	 */
	void buildAdAsync(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback, Mapper<Void, AdBuildResult> resultCallback) throws HighlanderException;

	String getVersion();

	/**
	 * A failed load surfaces as the checked LoadException.
	 */
	Marker loadFromFile(File file) throws LoadException;

	File getStorageDir();

	File getCacheFile(String retoxified);

	String getAdTag();

	DelayedPoster getFormatConfig();

	String getSdkVersion();

	String getAdSourceName();
	
	boolean isTestMode();

	String getNetworkType();

	String getSessionId();
	
	String getRequestId();

	KeyValueStore lookupAdUnit(String networkName);

	/**
	 * A boxed Boolean, so the type allows null, unlike the primitive isTestMode and isMuted.
	 */
	Boolean getGdprConsent();
	
	int[] getAdSizes();

	boolean isMuted();
	
	HashMap<String, String> getLocation();
	
	String getCampaignId();
	
	String getCreativeId();
	
	String getBundleId();
	
	String getNetworkName();
	
	String getAdSpaceId();
	
	List<String> getTrackingEvents();
	String getClickUrl();
	
	String getTrackingUrl();
	
	String getAdvertiserName();

	String getCategory();
	
	String getDescription();

	String getTitle();
	
	String getClickDestination();

	String getPrivacyUrl();

	String getImpressionUrl();

	String getErrorUrl();

	/**
	 * Partner is the type from the IAB Open Measurement library imported above.
	 */
	Partner getOmPartner();

	String getPackageName();

	boolean isDebugMode();

	int[] getFrameSizes();

	String getLanguage();
	
	String getLanguageCode();

	String getDeviceId();

	String getAppId();

	String getCustomData();

	String getToken();

	String getSignature();

	String getConfigUrl();

	String getApiKey();

	String getAdServerHost();

	String getMediationId();

	String getAppName();

	String getAppVersion();

	String getBuildType();

	String getEndpoint();

	String getPublisherId();

	String getAdUnitId();

	String getUserAgent();

	ViewBinder getPlacement();
	
}
