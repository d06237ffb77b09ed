package com.welrenex;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.iab.omid.library.iqzone.adsession.Partner;
import com.welrenex.engine.CoreValues;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The SDK's context: the app's Context, the executor ad work runs on, the main-thread poster, the
 * storage directories and the preference stores. Ad-specific values are not known here and are
 * null; the renderers are built by the render engines, so the build methods fail here.
 */
public class AdConfig2 implements AdConfig {

	public static final Logger log = LoggerFactory.getLogger(AdConfig2.class);

	public final Context context;
	public final ExecutorService executor;
	public final Handler handler = new SafeHandler(Looper.getMainLooper());
	public final DelayedPoster poster = new HandlerPoster(this);
	public Partner partner;
	public String userAgent;

	public AdConfig2(Context context, ExecutorService executor) {
		this.context = context;
		this.executor = executor;
	}

	public static Logger getLogger() {
		return log;
	}

	public static Handler getHandler(AdConfig2 config) {
		return config.handler;
	}

	public Context getContext() {
		return context;
	}

	public Context getAndroidContext() {
		return context;
	}

	public Context getEnvironment() {
		return context;
	}

	/**
	 * A SharedPreferences file of the app, as a KeyValueStore.
	 */
	public KeyValueStore openStore(String name) {
		return new SharedPrefsStore(this, context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	@Override
	public AdEventListener4 buildAdView(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		throw new HighlanderException("no ad view engine");
	}

	@Override
	public AdEventListener4 buildInterstitial(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		throw new HighlanderException("no interstitial engine");
	}

	@Override
	public AdEventListener4 buildVideoAd(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		throw new HighlanderException("no video engine");
	}

	@Override
	public AdEventListener4 buildNativeAd(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		throw new HighlanderException("no native engine");
	}

	@Override
	public AdEventListener4 buildBanner(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		throw new HighlanderException("no banner engine");
	}

	@Override
	public AdEventListener4 buildRewardedAd(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		throw new HighlanderException("no rewarded engine");
	}

	@Override
	public void buildAdAsync(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback, Mapper<Void, AdBuildResult> resultCallback) throws HighlanderException {
		throw new HighlanderException("no engine");
	}

	@Override
	public String getVersion() {
		return CoreValues.getCV();
	}

	@Override
	public Marker loadFromFile(File file) {
		return null;
	}

	@Override
	public File getStorageDir() {
		return context.getFilesDir();
	}

	@Override
	public File getCacheFile(String name) {
		return new File(context.getCacheDir(), name);
	}

	@Override
	public String getAdTag() {
		return null;
	}

	@Override
	public DelayedPoster getFormatConfig() {
		return poster;
	}

	@Override
	public String getSdkVersion() {
		return CoreValues.getCV();
	}

	@Override
	public String getAdSourceName() {
		return null;
	}

	@Override
	public boolean isTestMode() {
		return false;
	}

	@Override
	public String getNetworkType() {
		return null;
	}

	@Override
	public String getSessionId() {
		return null;
	}

	/**
	 * Read with getLanguageCode as the platform's version: the Android API level.
	 */
	@Override
	public String getRequestId() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	@Override
	public KeyValueStore lookupAdUnit(String networkName) {
		return openStore(networkName);
	}

	@Override
	public Boolean getGdprConsent() {
		return null;
	}

	@Override
	public int[] getAdSizes() {
		return null;
	}

	/**
	 * True: ad loads and config restarts run at once (BehaviorFactory, ConfigUpdater).
	 */
	@Override
	public boolean isMuted() {
		return true;
	}

	@Override
	public HashMap<String, String> getLocation() {
		return null;
	}

	@Override
	public String getCampaignId() {
		return null;
	}

	@Override
	public String getCreativeId() {
		return null;
	}

	@Override
	public String getBundleId() {
		return context.getPackageName();
	}

	@Override
	public String getNetworkName() {
		return null;
	}

	@Override
	public String getAdSpaceId() {
		return null;
	}

	@Override
	public List<String> getTrackingEvents() {
		return null;
	}

	@Override
	public String getClickUrl() {
		return null;
	}

	@Override
	public String getTrackingUrl() {
		return null;
	}

	@Override
	public String getAdvertiserName() {
		return null;
	}

	@Override
	public String getCategory() {
		return null;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getClickDestination() {
		return null;
	}

	@Override
	public String getPrivacyUrl() {
		return null;
	}

	@Override
	public String getImpressionUrl() {
		return null;
	}

	@Override
	public String getErrorUrl() {
		return null;
	}

	@Override
	public Partner getOmPartner() {
		return partner;
	}

	@Override
	public String getPackageName() {
		return context.getPackageName();
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public int[] getFrameSizes() {
		return null;
	}

	@Override
	public String getLanguage() {
		return null;
	}

	/**
	 * Read with getRequestId as the platform's name.
	 */
	@Override
	public String getLanguageCode() {
		return "android";
	}

	@Override
	public String getDeviceId() {
		return null;
	}

	@Override
	public String getAppId() {
		return context.getPackageName();
	}

	@Override
	public String getCustomData() {
		return null;
	}

	@Override
	public String getToken() {
		return null;
	}

	@Override
	public String getSignature() {
		return null;
	}

	@Override
	public String getConfigUrl() {
		return null;
	}

	@Override
	public String getApiKey() {
		return null;
	}

	@Override
	public String getAdServerHost() {
		return AdServerEnvironment.getServerAddress();
	}

	@Override
	public String getMediationId() {
		return null;
	}

	@Override
	public String getAppName() {
		return null;
	}

	@Override
	public String getAppVersion() {
		return null;
	}

	@Override
	public String getBuildType() {
		return CoreValues.BUILD_TYPE;
	}

	@Override
	public String getEndpoint() {
		return null;
	}

	@Override
	public String getPublisherId() {
		return null;
	}

	@Override
	public String getAdUnitId() {
		return null;
	}

	@Override
	public String getUserAgent() {
		return userAgent;
	}

	@Override
	public ViewBinder getPlacement() {
		return null;
	}
}
