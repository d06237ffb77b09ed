/*
 * Builds and starts an ad for one AdSpec from a slot configuration. create parses the slot label
 * into settings and adds schemas for matching build ranges. It then picks a schema for this build,
 * loads it through a schema cache shared by all instances, builds an AdLoader, a request and a
 * dispatcher, and posts delivery through the format config. The tablet-only, phone-only,
 * no-schema, cache-failure, BUNK, setup-error and Highlander or Load exception paths each return
 * their own listener type bound to this provider instead of throwing.
 */
package com.welrenex;

import android.content.Context;
import android.media.AudioManager;

import com.welrenex.android.configuration.AdSpec;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class AdProvider implements AdRequestFactory {
    public static final Logger log = LoggerFactory.getLogger(AdProvider.class);
    /**
     * These sets are filled once in the static block and wrapped as synchronized because they are
     * static, public and mutable.
     */
    public static Set<AdSpec> phoneAdSpecs = Collections.synchronizedSet(new HashSet<>());
    public static Set<AdSpec> tabletAdSpecs = Collections.synchronizedSet(new HashSet<>());
    /**
     * The first constructor creates this cache from its own config, and every later instance
     * reuses it whatever its config.
     */
    public static CacheManager.SchemaCache schemaCache;
    /**
     * Process-wide switch: each create that sees DISABLE_YUME=true sets it and ENABLE_YUME=true
     * clears it, and because ENABLE is checked second it wins when both are present.
     */
    public static boolean disableYume = false;
    public final AdConfig config;
    public final Context context;
    public final Executor executor;
    public final ExecutorService executorService;
    /**
     * Stays -1 until create samples the stream volume. Once sampled, the value is reused by later
     * calls and passed to both AdLoader and AdRequestImpl.
     */
    public int streamVolume = -1;
    public final String buildVersion;
    public final int buildId;
    public final SourceProvider requestFactory;

    static {
        phoneAdSpecs.add(AdSpec.VIDEO);
        phoneAdSpecs.add(AdSpec.RICH_MEDIA_GENERIC);
        phoneAdSpecs.add(AdSpec.STATIC_MREC);
        phoneAdSpecs.add(AdSpec.RICH_MEDIA_BANNER);
        phoneAdSpecs.add(AdSpec.RICH_MEDIA_MREC);
        phoneAdSpecs.add(AdSpec.STATIC_BANNER);
        phoneAdSpecs.add(AdSpec.STATIC_INTERSTITIAL);
        phoneAdSpecs.add(AdSpec.RICH_MEDIA_INTERSTITIAL);
        phoneAdSpecs.add(AdSpec.STATIC_INTERSTITIAL_LANDSCAPE);
        phoneAdSpecs.add(AdSpec.RICH_MEDIA_INTERSTITIAL_LANDSCAPE);
        phoneAdSpecs.add(AdSpec.NATIVE);
        phoneAdSpecs.add(AdSpec.REWARDED_VIDEO);
        tabletAdSpecs.add(AdSpec.STATIC_LEADERBOARD);
        tabletAdSpecs.add(AdSpec.STATIC_SKYSCRAPER);
        tabletAdSpecs.add(AdSpec.RICH_MEDIA_LEADERBOARD);
        tabletAdSpecs.add(AdSpec.RICH_MEDIA_SKYSCRAPER);
        tabletAdSpecs.add(AdSpec.RICH_MEDIA_GENERIC);
        tabletAdSpecs.add(AdSpec.STATIC_MREC);
        tabletAdSpecs.add(AdSpec.RICH_MEDIA_BANNER);
        tabletAdSpecs.add(AdSpec.RICH_MEDIA_MREC);
        tabletAdSpecs.add(AdSpec.STATIC_BANNER);
        tabletAdSpecs.add(AdSpec.TABLET_STATIC_INTERSTITIAL_LANDSCAPE);
        tabletAdSpecs.add(AdSpec.TABLET_STATIC_INTERSTITIAL);
        tabletAdSpecs.add(AdSpec.TABLET_RICH_MEDIA_INTERSTITIAL);
        tabletAdSpecs.add(AdSpec.TABLET_RICH_MEDIA_INTERSTITIAL_LANDSCAPE);
        tabletAdSpecs.add(AdSpec.STATIC_LEADERBOARD);
        tabletAdSpecs.add(AdSpec.STATIC_SKYSCRAPER);
        tabletAdSpecs.add(AdSpec.RICH_MEDIA_LEADERBOARD);
        tabletAdSpecs.add(AdSpec.RICH_MEDIA_SKYSCRAPER);
        tabletAdSpecs.add(AdSpec.VIDEO_TABLET);
        tabletAdSpecs.add(AdSpec.NATIVE);
        tabletAdSpecs.add(AdSpec.REWARDED_VIDEO_TABLET);
    }

    public AdProvider(Context context, AdConfig config, SourceProvider requestFactory, String cv, int pi, ExecutorService executorService) {
        this.context = context;
        this.executorService = executorService;
        this.config = config;
        this.requestFactory = requestFactory;
        this.buildVersion = cv;
        this.buildId = pi;
        // The class lock makes the null check and the creation atomic, so concurrent constructors
        // build the cache only once.
        synchronized (AdProvider.class) {
            if (schemaCache == null) {
                schemaCache = CacheManager.create(config);
            }
        }
        this.executor = new SerialExecutor2(executorService);
    }

    public static Logger getLog() {
        return log;
    }

    public static AdConfig getConfig(AdProvider provider) {
        return provider.config;
    }

    public static int getStreamVolume(AdProvider provider) {
        return provider.streamVolume;
    }

    public static Context getContext(AdProvider provider) {
        return provider.context;
    }

    public static int setStreamVolume(AdProvider provider, int streamVolume) {
        provider.streamVolume = streamVolume;
        return streamVolume;
    }

    @Override
    public AdListener create(AdSpec adSpec, Map<String, String> settings) {
        log.info("Attempting refresh for " + adSpec);
        // The finally block logs the total elapsed time on every exit, including the early
        // returns.
        StopWatch timer = new StopWatch();
        timer.start();
        try {
            String schema;
            AdSlotConfig slot = (AdSlotConfig) this.requestFactory.getSource().get();
            Map<String, String> slotSettings = StringUtils.parseParams(slot.getLabel());
            // CV_RANGE_<min>_<max> entries supply a SCHEMA_<n> entry for this build when it lies in the range
            Map<String, String> rangeSchemas = new HashMap<>();
            Integer buildCv;
            // A non-numeric build version leaves buildCv null, so no range can match; the SCHEMA_
            // lookup below still uses the raw string.
            try {
                buildCv = Integer.valueOf(this.buildVersion);
            } catch (NumberFormatException e) {
                buildCv = null;
            }
            for (Map.Entry<String, String> entry : slotSettings.entrySet()) {
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                if (key.startsWith("CV_RANGE_")) {
                    // Example: key CV_RANGE_100_200 with build version 150 gives bounds 100 and
                    // 200, and 100 <= 150 <= 200, so SCHEMA_150 maps to the value. When several
                    // ranges match, the last one iterated wins. A key without two integer parts
                    // throws an exception that the catches below do not handle.
                    String[] split = key.replace("CV_RANGE_", "").split("_");
                    int minVid = Integer.parseInt(split[0]);
                    int maxVid = Integer.parseInt(split[1]);
                    if (buildCv != null && minVid <= buildCv.intValue() && buildCv.intValue() <= maxVid) {
                        rangeSchemas.put("SCHEMA_" + buildCv.intValue(), val);
                    }
                }
            }
            // Range results only fill gaps, so an explicit SCHEMA_<n> in the label takes
            // precedence.
            for (Map.Entry<String, String> entry : rangeSchemas.entrySet()) {
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                if (!slotSettings.containsKey(key)) {
                    slotSettings.put(key, val);
                }
            }
            if ("true".equals(slotSettings.get("DISABLE_YUME"))) {
                disableYume = true;
            }
            if ("true".equals(slotSettings.get("ENABLE_YUME"))) {
                disableYume = false;
            }
            boolean isTestMode = this.config.isTestMode();
            Map<AdSpec, Sized> load;
            Map<String, String> newAdSettings;
            AdLoader loader;
            // Tablet-only slots outside test mode and phone-only slots in test mode return before
            // any schema is loaded.
            if (!isTestMode && slotSettings.containsKey("TABLET_ONLY")) {
                AdapterHolder tabletOnlyAdapter = new AdapterHolder(this);
                return tabletOnlyAdapter;
            } else if (isTestMode && slotSettings.containsKey("PHONE_ONLY")) {
                AdapterCallbackWrapper adapterCallbackWrapper = new AdapterCallbackWrapper(this);
                return adapterCallbackWrapper;
            } else {
                // Removed so that putAll below does not copy it into the ad settings.
                slotSettings.remove("DEVICE_IP_ADDRESS");
                // SCHEMA_<buildVersion>, whether from the label or from a matching range, beats
                // DEFAULT_SCHEMA; a null result ends with a fallback listener.
                if (slotSettings.containsKey("SCHEMA_" + this.buildVersion)) {
                    schema = (String) slotSettings.get("SCHEMA_" + this.buildVersion);
                } else {
                    schema = (String) slotSettings.get("DEFAULT_SCHEMA");
                }
                log.info("highlander provider loadAd " + schema);
                if (schema == null) {
                    log.debug("schema null, can't load ad");
                    AdapterCallbackWrapperAlt adapterCallbackWrapperAlt = new AdapterCallbackWrapperAlt(this);
                    return adapterCallbackWrapperAlt;
                }
                // For name!!!schema!!!n only the middle part is kept as the schema. n must parse
                // as an integer, and a value with fewer than three parts throws on the index.
                if (schema.contains("!!!")) {
                    String[] split = schema.split("!!!");
                    String name = split[0];
                    schema = split[1];
                    Integer.parseInt(split[2]);
                }
                try {
                    // A LoadException here and a null result below each return a different
                    // listener type.
                    load = schemaCache.load(schema);
                } catch (LoadException e) {
                    log.warnError("casey cache Couldn't load schema " + schema, e);
                    AdProviderListener schemaLoadErrorAdapter = new AdProviderListener(this);
                    return schemaLoadErrorAdapter;
                }
                log.info("refreshing getting schema took " + timer.getTime() + "ms");
                if (load == null) {
                    log.error("Couldn't load schema, null from loader " + schema);
                    AdProviderCallback missingSchemaAdapter = new AdProviderCallback(this);
                    return missingSchemaAdapter;
                }
                // Caller settings are copied first, then build and slot data are added. Slot
                // settings go in last, so they override same-named keys, including FULL_SLOT_ID
                // and BUILD_*, when the label defines them.
                newAdSettings = new HashMap<>(settings);
                newAdSettings.put("FULL_SLOT_ID", slot.getLabel());
                newAdSettings.put("BUILD_CV", this.buildVersion);
                newAdSettings.put("BUILD_PI", String.valueOf(this.buildId));
                newAdSettings.putAll(slotSettings);
                log.info("creating highlander");
                // The click listener gets this holder while it is still empty; it is filled once
                // the request is built, because the request needs the loader's params first.
                ValueHolder<AdRequestImpl> requestRef = new ValueHolder<>();
                // Only video and rewarded specs, or MUTE_ORIGINAL_VOLUME=true, sample the current
                // stream volume; other specs reuse the last sampled value.
                if (adSpec == AdSpec.VIDEO || adSpec == AdSpec.VIDEO_TABLET || adSpec == AdSpec.REWARDED_VIDEO || adSpec == AdSpec.REWARDED_VIDEO_TABLET || "true".equalsIgnoreCase((String) slotSettings.get("MUTE_ORIGINAL_VOLUME"))) {
                    this.streamVolume = ((AudioManager) this.context.getSystemService("audio")).getStreamVolume(3);
                }
                loader = new AdLoader(this.context, this.config, load, newAdSettings, this.executorService, this.streamVolume, new AdClickListener2(this, requestRef));
                log.info("loading");
                // BUNK set to true, case-insensitive and from caller or slot settings, stops after
                // the loader is built, so no ad is loaded.
                if ("true".equalsIgnoreCase((String) newAdSettings.get("BUNK"))) {
                    log.debug("#############################################BUNK#############################################");
                    AdSessionWrapper adSessionWrapper = new AdSessionWrapper(this);
                    return adSessionWrapper;
                }
                AbstractAdLoader ad = loader.loadAd(adSpec);
                // This is the loader's own map, so LOAD_TIME_MS written below is seen by the
                // loader, the request and the dispatcher.
                Map<String, String> params = ad.getParams();
                AdRequestImpl adRequest;
                try {
                    ViewBinder placement = this.config.getPlacement();
                    AdStartHandler forwarder = new AdStartHandler(this, adSpec, slotSettings, ad);
                    long cTime = System.currentTimeMillis();
                    params.put("LOAD_TIME_MS", Long.toString(cTime));
                    adRequest = new AdRequestImpl(this.streamVolume, cTime, forwarder, placement, params);
                    requestRef.push(adRequest);
                    AdEventDispatcher dispatcher = new AdEventDispatcher(this, adRequest, placement, params);
                    // load() runs on this thread; onResult delivery to the dispatcher is posted
                    // afterwards through the format config.
                    ad.load();
                    this.config.getFormatConfig().post(new AdLoadRunnable(this, ad, dispatcher));
                } catch (Throwable t) {
                    log.warnError("ERROR:", t);
                    AdSessionWrapperB adSessionWrapperB = new AdSessionWrapperB(this);
                    return adSessionWrapperB;
                }
                return adRequest;
            }
        } catch (HighlanderException e3) {
            log.warnError("HighlanderException: ", e3);
        } catch (LoadException e2) {
            log.warnError("ERROR:", e2);
        } finally {
            log.info("refreshing took " + timer.getTime() + "ms");
        }
        // Reached only after a HighlanderException or LoadException; the finally block has already
        // logged the total time.
        return new AdapterDelegate(this);
    }
}
