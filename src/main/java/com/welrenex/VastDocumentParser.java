/*
 * Resolves a VAST ad into one AdData2. parseVast follows the wrapper chain: each string is parsed
 * by VastXmlParser, and while a document names another ad tag URI, that URI is fetched through
 * followRedirect, up to the redirect limit. buildVastConfig then merges the trackers from every
 * document and picks one video, audio and image file and one companion. Sized candidates are
 * scored against screen metrics captured at construction.
 */
package com.welrenex;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VastDocumentParser {
	public static final Logger logger = LoggerFactory.getLogger(VastDocumentParser.class);

	/**
	 * Video types that pickBestVideoFileUrl accepts; files of any other type are dropped before
	 * scoring.
	 */
	public static final List<String> VIDEO_MIME_TYPES = Arrays.asList("video/mp4", "video/3gpp");
	public static final List<String> AUDIO_MIME_TYPES = Arrays.asList("audio/mp3");
	public static final List<String> IMAGE_MIME_TYPES = Arrays.asList("image/jpeg", "image/png", "image/bmp", "image/gif");
	/**
	 * Same entries as IMAGE_MIME_TYPES; this list filters static companions, and the other filters
	 * image media files.
	 */
	public static final List<String> IMAGE_MIME_TYPES_ALT = Arrays.asList("image/jpeg", "image/png", "image/bmp", "image/gif");

	/**
	 * Each parser has its own limit, so one ad's override does not change it for later ads.
	 */
	public int maxRedirects = 10;
	/**
	 * Counts fetches made by followRedirect; it is only ever incremented here, so it accumulates
	 * over every parseVast call on the same instance.
	 */
	public int redirectCount;

	public Context context;
	public double screenAspectRatio;
	/**
	 * Long side times short side in pixels, set together with screenAspectRatio by
	 * initScreenMetrics.
	 */
	public int screenArea;

	public VastDocumentParser(final Context c) {
		context=c;
		// Screen metrics are captured here and change only if initScreenMetrics is called again.
		initScreenMetrics(context);
	}

	public final void initScreenMetrics(Context context) {
		WindowManager wm = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
		Display display = wm.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		// Sorting the sides makes the metrics orientation-independent: 1080x1920 and 1920x1080
		// both give a ratio of about 1.778 and an area of 2,073,600.
		int screenLongDimension = Math.max(screenWidth, screenHeight);
		int screenShortDimension = Math.min(screenWidth, screenHeight);
		screenAspectRatio = (double) screenLongDimension / screenShortDimension;
		screenArea = screenLongDimension * screenShortDimension;
	}

	public AdData2 parseVast(String originalVastUrl, Map<String, String> trackingData) {

		// A properties entry overrides the redirect limit
		if(trackingData.get("MAX_TIMES_TO_FOLLOW_VAST_REDIRECT") != null) {
			// The value must be an integer string; otherwise NumberFormatException escapes
			// parseVast.
			maxRedirects = Integer.parseInt(trackingData.get("MAX_TIMES_TO_FOLLOW_VAST_REDIRECT"));
		}

		// An exception during the chain leaves the list holding only the documents parsed before
		// it.
		List<VastXmlParser> vastXml = followWrapperChain(trackingData, originalVastUrl);

		logger.info("Extracted " + vastXml.size());

		AdData2 vastVideoConfiguration = buildVastConfig(vastXml);

		return vastVideoConfiguration;
	}

	public final AdRequestItem pickBestCompanion(List<AdMediaInfo> companions) {

		// Works on a copy so that filtering does not modify the caller's list.
		List<AdMediaInfo> companionItems = new ArrayList<AdMediaInfo>(companions);

		double bestMediaFitness = Double.POSITIVE_INFINITY;
		AdMediaInfo bestCompanion = null;

		for (Iterator<AdMediaInfo> iterator = companionItems.iterator(); iterator.hasNext();) {
			AdMediaInfo companion = iterator.next();

			// Static companions survive only with an image MIME type and a static URL; every other
			// companion is treated as HTML and needs an HTML URL.
			if(companion instanceof VastXmlParser.StaticCompanion) {
				String mimeType = companion.getType();
				String url = ((VastXmlParser.StaticCompanion)companion).getStaticResourceUrl();
				if(!IMAGE_MIME_TYPES_ALT.contains(mimeType) || (url == null)) {
					iterator.remove();
					continue;
				}
			}else{
				String url = ((VastXmlParser.HtmlCompanion)companion).getHtmlResourceUrl();
				if(url == null) {
					iterator.remove();
					continue;
				}
			}

			Integer width = companion.getWidth();
			Integer height = companion.getHeight();
			// Only companions with positive width and height are scored. Lower fitness is better,
			// and the first of equal scores is kept because the comparison is strict.
			if (width != null && width > 0 && height != null && height > 0) {
				double mediaFitness = calculateFitness(width, height);
				if (mediaFitness < bestMediaFitness) {
					bestCompanion = companion;
					bestMediaFitness = mediaFitness;
				}
			}
		}

		// When no survivor had a usable size, the first survivor is taken unscored; with no
		// survivors the method returns null.
		if (bestCompanion == null && !companionItems.isEmpty()) {
			bestCompanion = companionItems.get(0);
		}

		if(bestCompanion != null){
			String url = null;
			// isVisible selects which URL getter is read, so it must match the companion's
			// concrete class.
			if(bestCompanion.isVisible()){
				url = ((VastXmlParser.StaticCompanion)bestCompanion).getStaticResourceUrl();
			}else{
				url = ((VastXmlParser.HtmlCompanion)bestCompanion).getHtmlResourceUrl();
			}

			// The keywords are copied into a new list for the request item.
			AdRequestItem requestItem = new AdRequestItem(bestCompanion.isVisible(), bestCompanion.getWidth(), bestCompanion.getHeight(), url, bestCompanion.getName(), new ArrayList<>(bestCompanion.getKeywords()));

			return requestItem;
		}

		return null;
	}

	/**
	 * Chooses an image file from mediaFiles with the same filter, score and fallback scheme as
	 * pickBestCompanion, returning its URL or null.
	 */
	public final String pickBestMediaFileUrl(List<VastXmlParser.MediaFile> mediaFiles) {

		logger.info("getting best media file URL " + mediaFiles.size());

		List<VastXmlParser.MediaFile> mediaItems = new ArrayList<VastXmlParser.MediaFile>(mediaFiles);

		double bestMediaFitness = Double.POSITIVE_INFINITY;
		String bestMediaUrl = null;

		for (Iterator<VastXmlParser.MediaFile> iterator = mediaItems.iterator(); iterator.hasNext();) {
			VastXmlParser.MediaFile mediaFile = iterator.next();

			String mimeType = mediaFile.getType2();
			String mediaUrl = mediaFile.getUrl();
			logger.info("mediaURL " + mediaUrl);
			if (!IMAGE_MIME_TYPES.contains(mimeType) || mediaUrl == null) {
				iterator.remove();
				continue;
			}

			Integer width = mediaFile.getWidth2();
			Integer height = mediaFile.getHeight2();
			if (width != null && width > 0 && height != null && height > 0) {
				double mediaFitness = calculateFitness(width, height);
				if (mediaFitness < bestMediaFitness) {
					bestMediaUrl = mediaUrl;
					bestMediaFitness = mediaFitness;
				}
			}
		}

		if (bestMediaUrl == null && !mediaItems.isEmpty()) {
			bestMediaUrl = mediaItems.get(0).getUrl();
		}

		logger.info("best mediaFile " + bestMediaUrl);

		return bestMediaUrl;
	}

	/**
	 * Chooses among mp4 and 3gpp files. On a 1920x1080 screen, a 1920x1080 file scores 0 and beats
	 * a 1280x720 file scoring about 48.7. An unscored file is taken only when no surviving file
	 * has a size.
	 */
	public final String pickBestVideoFileUrl(List<VastXmlParser.MediaFile> mediaFiles) {

		logger.info("getting best media file URL " + mediaFiles.size());

		List<VastXmlParser.MediaFile> mediaItems = new ArrayList<VastXmlParser.MediaFile>(mediaFiles);

		double bestMediaFitness = Double.POSITIVE_INFINITY;
		String bestMediaUrl = null;

		for (Iterator<VastXmlParser.MediaFile> iterator = mediaItems.iterator(); iterator.hasNext();) {
			VastXmlParser.MediaFile mediaFile = iterator.next();

			String mimeType = mediaFile.getType2();
			String mediaUrl = mediaFile.getUrl();
			logger.info("mediaURL " + mediaUrl);
			if (!VIDEO_MIME_TYPES.contains(mimeType) || mediaUrl == null) {
				iterator.remove();
				continue;
			}
			logger.info("getBestMediaFileUrl 1");
			Integer width = mediaFile.getWidth2();
			Integer height = mediaFile.getHeight2();
			if (width != null && width > 0 && height != null && height > 0) {
				logger.info("getBestMediaFileUrl 2");
				double mediaFitness = calculateFitness(width, height);
				logger.info("getBestMediaFileUrl 3, mediaFitness = " + mediaFitness);
				if (mediaFitness < bestMediaFitness) {
					logger.info("getBestMediaFileUrl 4");
					bestMediaUrl = mediaUrl;
					bestMediaFitness = mediaFitness;
				}
				logger.info("getBestMediaFileUrl 5");
			}
		}

		if (bestMediaUrl == null && !mediaItems.isEmpty()) {
			bestMediaUrl = mediaItems.get(0).getUrl();
		}

		logger.info("best mediaFile " + bestMediaUrl);

		return bestMediaUrl;
	}

	/**
	 * Takes the first audio/mp3 file that has a URL; sizes are not scored.
	 */
	public final String pickBestAudioFileUrl(List<VastXmlParser.MediaFile> mediaFiles) {

		logger.info("getting best media file URL " + mediaFiles.size());

		List<VastXmlParser.MediaFile> mediaItems = new ArrayList<VastXmlParser.MediaFile>(mediaFiles);

		String bestMediaUrl = null;

		for (Iterator<VastXmlParser.MediaFile> iterator = mediaItems.iterator(); iterator.hasNext();) {
			VastXmlParser.MediaFile mediaFile = iterator.next();

			String mimeType = mediaFile.getType2();
			String mediaUrl = mediaFile.getUrl();
			logger.info("mediaURL " + mediaUrl);
			if (!AUDIO_MIME_TYPES.contains(mimeType) || mediaUrl == null) {
				iterator.remove();
				continue;
			}
		}

		if(!mediaItems.isEmpty()){
		bestMediaUrl = mediaItems.get(0).getUrl();
		}

		logger.info("best mediaFile " + bestMediaUrl);
		return bestMediaUrl;
	}

	/**
	 * Merges every document in chain order into one AdData2. Tracker lists are appended document
	 * by document, while the click URL comes from the first document whose click-through is not
	 * null.
	 */
	public final AdData2 buildVastConfig(List<VastXmlParser> vastXmls) {

		logger.info("createVastVideoConfigurationFromXml 1");

		AdData2 vastVideoConfiguration = new AdData2();

		logger.info("createVastVideoConfigurationFromXml 2");

		List<VastXmlParser.MediaFile> mediaFiles = new ArrayList<VastXmlParser.MediaFile>();

		logger.info("createVastVideoConfigurationFromXml 3");

		List<AdMediaInfo> companions = new ArrayList<AdMediaInfo>();

		logger.info("createVastVideoConfigurationFromXml 4");

		for (VastXmlParser vastXml : vastXmls) {
			vastVideoConfiguration.addVerificationUrls(vastXml.getImpressions());

			logger.info("createVastVideoConfigurationFromXml 5");

			vastVideoConfiguration.addClickTrackers(vastXml.getAbsoluteProgressTrackers());

			logger.info("createVastVideoConfigurationFromXml 6");

			vastVideoConfiguration.addTrackingEvents(vastXml.getProgressTrackers());

			logger.info("createVastVideoConfigurationFromXml 7");

			vastVideoConfiguration.addStartTrackers(vastXml.getCompleteTrackers());

			logger.info("createVastVideoConfigurationFromXml 8");

			vastVideoConfiguration.addImpressionTrackers(vastXml.getCloseTrackers());

			logger.info("createVastVideoConfigurationFromXml 9");

			vastVideoConfiguration.addErrorTrackers(vastXml.getClickTrackings());

			logger.info("createVastVideoConfigurationFromXml 10");

			if (vastVideoConfiguration.getClickUrl() == null) {
				logger.info("createVastVideoConfigurationFromXml 11");
				vastVideoConfiguration.setClickUrl(vastXml.getClickThrough());
			}

			logger.info("createVastVideoConfigurationFromXml 12");

			// Media files and companions from all documents are pooled, so a file from any level
			// of the chain can win the selections below.
			mediaFiles.addAll(vastXml.getMediaFiles());
			companions.addAll(vastXml.getCompanions());

			logger.info("createVastVideoConfigurationFromXml 12.6");

			vastVideoConfiguration.addVerificationTrackers(vastXml.getVerificationNotExecuted());

			logger.info("createVastVideoConfigurationFromXml 12.7");

			vastVideoConfiguration.addCompanionAds(vastXml.getVerifications());

		}

		logger.info("createVastVideoConfigurationFromXml 13");

		// The same pooled list feeds three selections, each filtering by its own MIME list.
		vastVideoConfiguration.setVideoUrl(pickBestVideoFileUrl(mediaFiles));

		logger.info("createVastVideoConfigurationFromXml 14");

		vastVideoConfiguration.setLandingUrl(pickBestAudioFileUrl(mediaFiles));

		logger.info("createVastVideoConfigurationFromXml 15");

		vastVideoConfiguration.setImpressionUrl(pickBestMediaFileUrl(mediaFiles));

		logger.info("createVastVideoConfigurationFromXml 16");

		vastVideoConfiguration.setAdSession(pickBestCompanion(companions));

		logger.info("createVastVideoConfigurationFromXml 17");

		return vastVideoConfiguration;
	}

	// tries to determine which media file is best based on how close the video size is compared to screen size without
	// having to distort video.
	public final double calculateFitness(int width, int height) {
		// Each term is the absolute log of a ratio, so a file twice the screen area and one half
		// of it score equally. With a 1920x1080 screen, a 1280x720 file gives 0 for aspect ratio
		// and |ln(921600/2073600)| ≈ 0.811 for area, so its fitness is 0.811 × 60 ≈ 48.7.
		double aspectRatio = width / (double) height;
		double aspectRatioFitness = Math.abs(Math.log(aspectRatio / screenAspectRatio));

		// The product is computed in int, so it wraps for sizes whose product exceeds
		// Integer.MAX_VALUE.
		int area = width * height;
		double areaFitness = Math.abs(Math.log(area / (double) screenArea));

		double aspectRatioWeighting = 40; // 40%
		double areaWeighting = 60; // 60%

		double fitness = aspectRatioFitness * aspectRatioWeighting + areaFitness * areaWeighting;

		return fitness;
	}

	public final List<VastXmlParser> followWrapperChain(Map<String, String> propertiesMap, String... urlChain) {

		String url = null;
		List<VastXmlParser> vastXmls = null;

		try {
			// With a null array or no strings the method returns null; a null or empty first
			// string gives an empty list.
			if ((urlChain != null) && (urlChain.length > 0)) {

				url = urlChain[0];

				vastXmls = new ArrayList<VastXmlParser>();

				// Each string after the first is the body returned by followRedirect. The loop
				// ends when a document has no ad tag URI, the body is null or empty, or the
				// redirect limit is reached.
				while ((url != null) && (url.length() > 0)) {
					VastXmlParser vastXml = new VastXmlParser();
					vastXml.parse2(url);
					vastXmls.add(vastXml);
					String vastAdTagURI = vastXml.getVastAdTagUri();
					url = followRedirect(vastAdTagURI, propertiesMap);
					logger.info("vasturl vastadbodyxml in aggregator = " + url);
				}

			}
		} catch (Exception e) {
			// Any failure ends the chain but keeps the documents already parsed.
			logger.warnError("ERROR:", e);
		}
		return vastXmls;
	}

	public final String followRedirect(String redirectUrl, Map<String, String> propertiesMap) throws IOException {
		logger.info("redirectUrl = " + redirectUrl);
		Checks.checkNotNull(redirectUrl);

		if (redirectUrl == null) {
			return null;
		}
		logger.info("redirectUrl got past null check");
		// With the default limit of 10, ten fetches go out on one instance and the eleventh call
		// returns null without a request.
		if (redirectCount < maxRedirects) {
			redirectCount += 1;
		} else {
			return null;
		}

		HttpURLConnection urlConnection = null;
		BufferedInputStream in = null;
		try {
			urlConnection = NetUtils.openConnection2(redirectUrl, context);
			in = new BufferedInputStream(urlConnection.getInputStream());
			final String vastResponse = NetUtils.readStream(in);
			// The fetched body is stored so the conditional parser can read it. Its results are
			// merged back, and because the return value is read afterwards, a parsed property can
			// replace VAST_REDIRECT_CONTENT.
			propertiesMap.put("VAST_REDIRECT_CONTENT", vastResponse);

			// A CONDITIONAL_DELIMITER entry overrides the default delimiter pattern.
			final String conditionalDelimiter = ( propertiesMap.containsKey("CONDITIONAL_DELIMITER") ? propertiesMap
					.get("CONDITIONAL_DELIMITER") : "<-!.*?->");
			final Map<String, String> newResult = new ConditionalPropertyParser(context, "POST_REDIRECT_IDENTIFIERS",
					propertiesMap, conditionalDelimiter).parse();
			propertiesMap.putAll(newResult);

			// Property logging needs SHOW_LOGS set to exactly "true" and POST_REDIRECT_IDENTIFIERS
			// present.
			if ("true".equals(propertiesMap.get("SHOW_LOGS")) && propertiesMap.get("POST_REDIRECT_IDENTIFIERS") != null) {
				for (final Map.Entry<String, String> item : propertiesMap.entrySet()) {
					DebugLog.log("POST REDIRECT CONDITIONAL PROPERTY: " + item.getKey() + " :", item.getValue());
				}
			}
			return propertiesMap.get("VAST_REDIRECT_CONTENT");
		} finally {
			// The stream and the connection are released whether the read succeeds or throws.
			NetUtils.closeQuietly(in);
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}
}
