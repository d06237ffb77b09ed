package com.welrenex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.iab.omid.library.iqzone.adsession.Partner;
import com.welrenex.engine.CoreValues;

import java.io.File;
import java.io.InputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The SDK's context: the app's Context, the executor ad work runs on, the main-thread poster, the
 * storage directories and the preference stores. Ad-specific values are not known here and are
 * null; the build methods construct the render engines.
 */
public class AdConfig2 implements AdConfig {

	public static final Logger log = LoggerFactory.getLogger(AdConfig2.class);

	public final Context context;
	public final ExecutorService executor;
	public final Handler handler = new SafeHandler(Looper.getMainLooper());
	public final DelayedPoster poster = new HandlerPoster(this);
	public Partner partner;
	public String userAgent;
	public String omidScript;
	public String uniqueId;

	/**
	 * Activates the OM SDK (partner, WebView user agent) on the main thread.
	 */
	public AdConfig2(Context context, ExecutorService executor) {
		this.context = context;
		this.executor = executor;
		handler.post(new OmidActivationTask(this, context));
	}

	public static Logger getLogger() {
		return log;
	}

	/**
	 * The SDK's context behind an ad's AdConfig.
	 */
	public static AdConfig2 of(AdConfig config) {
		return (AdConfig2) config;
	}

	/**
	 * The OM SDK script that ads inject, fetched once (OmsdkScriptCache); null while it cannot be had.
	 */
	public synchronized String getOmidScript() {
		if (omidScript == null) {
			omidScript = new OmsdkScriptCache(this).fetchOmsdkScript();
		}
		return omidScript;
	}

	public static Partner setPartner(AdConfig2 config, Partner partner) {
		config.partner = partner;
		return partner;
	}

	public static String setUserAgent(AdConfig2 config, String userAgent) {
		config.userAgent = userAgent;
		return userAgent;
	}

	public static String setUniqueId(AdConfig2 config, String uniqueId) {
		config.uniqueId = uniqueId;
		return uniqueId;
	}

	public static String getUniqueId(AdConfig2 config) {
		return config.uniqueId;
	}

	public static Handler getHandler(AdConfig2 config) {
		return config.handler;
	}

	public Handler getHandler() {
		return handler;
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

	/**
	 * The URL video engine (SELECT_ENGINE_TYPE_URL_VIDEO).
	 */
	@Override
	public AdEventListener4 buildAdView(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		return new AdLoaderActivity(context, adConfig, initiators, codeDeliveryCallback, executor);
	}

	/**
	 * The web engine: an HTML creative or a URL in a WebView (SELECT_ENGINE_TYPE_URL_WEBVIEW).
	 */
	@Override
	public AdEventListener4 buildInterstitial(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		return new WebAdView(context, adConfig, initiators, codeDeliveryCallback, executor);
	}

	/**
	 * The VAST engine (SELECT_ENGINE_TYPE_VAST).
	 */
	@Override
	public AdEventListener4 buildVideoAd(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		return new VastAdController(context, adConfig, initiators, codeDeliveryCallback, executor);
	}

	/**
	 * The custom video engine (SELECT_ENGINE_TYPE_CUSTOM_VIDEO).
	 */
	@Override
	public AdEventListener4 buildNativeAd(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		return new VideoAdController2(context, adConfig, initiators, codeDeliveryCallback, executor);
	}

	/**
	 * An image (SELECT_ENGINE_TYPE_IMAGE) is shown by the web engine, as its page.
	 */
	@Override
	public AdEventListener4 buildBanner(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		return new WebAdView(context, adConfig, initiators, codeDeliveryCallback, executor);
	}

	/**
	 * The MRAID engine (SELECT_ENGINE_TYPE_MRAID).
	 */
	@Override
	public AdEventListener4 buildRewardedAd(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback) throws HighlanderException {
		return new MraidAd(context, adConfig, initiators, codeDeliveryCallback, executor);
	}

	@Override
	public void buildAdAsync(AdConfig adConfig, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback, Mapper<Void, AdBuildResult> resultCallback) throws HighlanderException {
		throw new HighlanderException("no engine");
	}

	@Override
	public String getVersion() {
		return CoreValues.getCV();
	}

	/**
	 * An image file as a drawable (the postitial assets), or null when it is missing or no image.
	 */
	@Override
	/** A button image that the postitial assets do not hold yet shows the app's plain placeholder of its name. */
	public Marker loadFromFile(File file) {
		Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
		if (bitmap == null) {
			try (InputStream placeholder = context.getAssets().open("postitial/" + file.getName() + ".png")) {
				bitmap = BitmapFactory.decodeStream(placeholder);
			} catch (IOException e) {
				bitmap = null;
			}
		}
		return bitmap == null ? null : new DrawableHolder(new BitmapDrawable(context.getResources(), bitmap));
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

	/**
	 * Whether the device is a tablet (smallest width 600 dp or more): a slot labelled TABLET_ONLY
	 * or PHONE_ONLY serves only that kind.
	 */
	@Override
	public boolean isTestMode() {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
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

	/**
	 * A new container for one ad's view.
	 */
	@Override
	public ViewBinder getPlacement() {
		return new ViewAttacher(this, new FrameLayout(context));
	}
}
