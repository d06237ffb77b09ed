/*
 * Builds a per-app ClientState from string properties held in a MutableStore, and lets later
 * setters write changes back to that same store. get casts its key to String and calls
 * loadClientState, which does the following in order: it fetches the app's store from
 * storeFactory, reads every property, puts a default in place of each missing one, and passes the
 * results, the store and the executor into ClientState. ClientState keeps the values, most in
 * volatile fields, and reads and writes them through methods synchronized on itself. Each setter
 * changes its field at once and queues a task that saves it, so the store catches up later on the
 * wrapped executor. Named slot configs are parsed from the store in the constructor and kept in a
 * map keyed by their code.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class AdConfigLoader extends KeyCheckingStore {

    public static final Logger log = LoggerFactory.getLogger(AdConfigLoader.class);

    /**
     * Yields the property store for an app id; it is queried again on each load.
     */
    public final AdCache<String, MutableStore<String, Serializable>> storeFactory;
    /**
     * Set by each load to the store being read; the same object becomes the new ClientState's
     * backing store.
     */
    public MutableStore<String, Serializable> currentStore;
    /**
     * Passed to every ClientState, which wraps it to run its save tasks.
     */
    public final Executor executor;

    public AdConfigLoader(final AdCache<String, MutableStore<String, Serializable>> storeFactory, final Executor executor) {
        this.executor = executor;
        this.storeFactory = storeFactory;
    }

    public static Logger getLog() {
        return log;
    }

    /**
     * Treats the key as an app id; a non-String key fails the cast with ClassCastException before
     * any store is read.
     */
    @Override
    public Object get(final Object key) throws LoadException {
        return loadClientState((String) key);
    }

    /**
     * Booleans go through Boolean.parseBoolean, so only a case-insensitive "true" gives true:
     * "TRUE" enables, "yes" does not. Numbers go through Integer.parseInt, so a non-numeric value
     * throws NumberFormatException, which the catch below does not handle. A missing key takes a
     * default and logs at debug level.
     */
    public ClientState loadClientState(final String appId) throws LoadException {

        currentStore = storeFactory.get(appId);
        try {
            // all properties are read before any of them is evaluated
            final String initializedString = (String) currentStore.get("postitial-initialized");
            String configVersion = (String) currentStore.get("postitial-config-version");
            String deviceId = (String) currentStore.get("postitial-device-id");
            final String enabledString = (String) currentStore.get("postitial-ads-enabled");
            final String intervalString = (String) currentStore.get("postitial-interval");
            final String adsPerDayString = (String) currentStore.get("postitial-ads-day");
            final String logEventDisabledString = (String) currentStore.get("postitial-logevent-disabled");
            final String postitialAsset = (String) currentStore.get("postitial-assets");
            final String homescreens = (String) currentStore.get("postitial-homescreens");
            final String kitkatRMEnableString = (String) currentStore.get("postitial-rich-media-enable");
            final String configRefreshString = (String) currentStore.get("postitial-config-refresh");

            final boolean initialized;
            if (initializedString != null) {
                initialized = Boolean.parseBoolean(initializedString);
            } else {
                initialized = false;
                log.debug("Did not find init Prop defaulting");
            }

            final boolean kitkatRMEnabled;
            if (kitkatRMEnableString != null) {
                kitkatRMEnabled = Boolean.parseBoolean(kitkatRMEnableString);
            } else {
                kitkatRMEnabled = false;
                log.debug("Did not find kitkatRMEnable Prop defaulting");
            }

            final int configRefresh;
            if (configRefreshString != null) {
                configRefresh = Integer.parseInt(configRefreshString);
            } else {
                configRefresh = 24;
                log.debug("Did not find configRefresh Prop defaulting");
            }

            final boolean logEventsDisabled;
            if (logEventDisabledString != null) {
                logEventsDisabled = Boolean.parseBoolean(logEventDisabledString);
            } else {
                logEventsDisabled = false;
                log.debug("Did not find eventsDisabled Prop defaulting");
            }

            // Version and device id fall back to the string "0" rather than null, so the state is
            // built with a non-null value for both.
            if (configVersion == null) {
                configVersion = "0";
                log.debug("Did not find configVersion Prop defaulting");
            }

            if (deviceId == null) {
                deviceId = "0";
                log.debug("Did not find deviceID Prop defaulting");
            }

            final boolean enabled;
            if (enabledString != null) {
                enabled = Boolean.parseBoolean(enabledString);
            } else {
                enabled = false;
                log.debug("Did not find enabled Prop defaulting");
            }

            // Example: with "postitial-interval" absent and "postitial-ads-day" set to "5", the
            // state gets intervalMins 0 and adsPerDay 5.
            final int intervalMins;
            if (intervalString != null) {
                intervalMins = Integer.parseInt(intervalString);
            } else {
                intervalMins = 0;
                log.debug("Did not find interval Prop defaulting");
            }

            final int adsPerDay;
            if (adsPerDayString != null) {
                adsPerDay = Integer.parseInt(adsPerDayString);
            } else {
                adsPerDay = 0;
                log.debug("Did not find adsPerDay Prop defaulting");
            }

            // A missing asset property falls back to a fixed default base URL, and missing
            // homescreens to an empty string, so neither reaches ClientState as null.
            return new ClientState(
                    initialized,
                    configVersion,
                    deviceId,
                    currentStore,
                    enabled,
                    intervalMins,
                    adsPerDay,
                    logEventsDisabled,
                    postitialAsset == null ? "http://postitial.welrenex.com/a/" : postitialAsset,
                    executor,
                    homescreens == null ? "" : homescreens,
                    kitkatRMEnabled,
                    configRefresh
            );
        } catch (final LoadException e) {
            // On a store failure every property in the app's store is wiped before logging, so a
            // later read of that store finds none and falls back to defaults.
            currentStore.clear();
            log.warnError("<AdClient><8>, ERROR initializing states:", e);
            // The LoadException is logged but not chained; callers get an unchecked
            // RuntimeException carrying only the fixed message.
            throw new RuntimeException("<AdClient><8>, ERROR");
        }
    }

    /**
     * Live settings for one app, backed by the store they were read from. A reader sees a new
     * value as soon as its setter returns, before the queued save has reached the store. The
     * public fields can also be read directly, and volatile makes those reads see the latest
     * write.
     */
    public static final class ClientState {

        public volatile boolean eventsDisabled;
		public final Executor executor;
        /**
         * Slot configs keyed by String.valueOf(code); two configs with the same code keep only the
         * one put last.
         */
        public final Map<String, AdSlotConfig> terminationTypes = new HashMap<String, AdSlotConfig>();
        public final MutableStore<String, Serializable> store;
        /**
         * Parses the named-types JSON string in the constructor; also exposed through
         * typeParserOf.
         */
        public final AdSourceJsonConverter typeParser = new AdSourceJsonConverter();
        public volatile String baseUrl;
        public boolean rmEnabled;
        public volatile int configRefresh;

        public ClientState(final boolean initialized, final String configVersion, final String deviceId,
                           final MutableStore<String, Serializable> store, final boolean enabled, final int intervalMins,
                           final int adsPerDay, final boolean logEventsDisabled, final String postitialAsset, final Executor executor,
                           final String homescreens, final boolean kitkatRMEnabled, final int configRefresh) {
            this.configRefresh = configRefresh;
            this.rmEnabled = kitkatRMEnabled;
            // Every save task queued by the setters runs on this SerialExecutor2 wrapper around
            // the loader's executor, not on the caller's thread.
            this.executor = new SerialExecutor2(executor);
            this.eventsDisabled = logEventsDisabled;
            this.intervalMinutes = intervalMins;
            this.adsPerDay = adsPerDay;
            this.adsEnabled = enabled;
            this.deviceId = deviceId;
            this.initialized = initialized;
            this.configVersion = configVersion;
            this.store = store;
            this.baseUrl = postitialAsset;
            this.homescreens = homescreens;
            // A stored value that is not a String, including a missing one, leaves the map empty
            // without error. Any Throwable while parsing or mapping marks the state uninitialized,
            // whatever the stored flag said, and entries mapped before the failure stay in the
            // map.
            try {
                final Object types = store.get("ad-client-state-machine-named-types");
                log.info("gotten types " + types);
                if (types instanceof String) {
                    final List<AdSlotConfig> namedTypes = typeParser.parseAdSources((String) types);
                    for (int i = 0; i < namedTypes.size(); i++) {
                        final AdSlotConfig adSourceConfig = namedTypes.get(i);
                        terminationTypes.put(String.valueOf(adSourceConfig.getCode()), adSourceConfig);
                    }
                }
            } catch (final Throwable t) {
                log.warnError("<AdClient><9>, ERROR mapping termination type:", t);
                this.initialized = false;
            }

        }

        /**
         * Starts from the stored flag but is forced to false when the stored slot configs cannot
         * be parsed.
         */
        public volatile boolean initialized;

        public volatile String configVersion;

        public volatile String deviceId;

        public volatile boolean adsEnabled;

        public volatile int intervalMinutes;

        public volatile int adsPerDay;

        public volatile String homescreens;

        public static MutableStore getStore(final ClientState state) {
            return state.store;
        }

        public static AdSourceJsonConverter typeParserOf(final ClientState state) {
            return state.typeParser;
        }

        /**
         * Replaces all slot configs and queues a save of the new list. The input is copied first,
         * and both the map and the save task use that copy, not the caller's collection. An empty
         * input clears the map and saves an empty list.
         */
        public synchronized void setTerminationTypes(Collection<AdSlotConfig> newTypes) {
            terminationTypes.clear();
            final List<AdSlotConfig> cp = new ArrayList<AdSlotConfig>(newTypes);
            for (int i = 0; i < cp.size(); i++) {
                AdSlotConfig adSourceConfig = cp.get(i);
                terminationTypes.put(String.valueOf(adSourceConfig.getCode()), adSourceConfig);
            }
            executor.execute(new SaveNamedTypesRunnable(this, cp));
        }

        /**
         * The save task is given the value passed in rather than reading the field when it runs.
         */
        public synchronized void setInitialized(final boolean initialized) {
            this.initialized = initialized;
            this.executor.execute(new SaveInitializedRunnable(this,initialized));
        }

        public synchronized void setDeviceId(final String deviceId) {
            this.deviceId = deviceId;
            this.executor.execute(new SaveDeviceIdRunnable(this,deviceId));
        }

        public synchronized String getDeviceId() {
            return deviceId;
        }

        public synchronized void setHomescreens(final String homescreens) {
            this.homescreens = homescreens;
            this.executor.execute(new SaveHomescreenTask(this, homescreens));
        }

        public synchronized String getHomescreens() {
            return homescreens;
        }

        public synchronized int getIntervalMinutes() {
            return intervalMinutes;
        }

        /**
         * Returns a fresh set, so callers can change it without touching the map; configs equal by
         * equals() appear once.
         */
        public synchronized Set<AdSlotConfig> getTerminationTypes() {
            return new HashSet<AdSlotConfig>(terminationTypes.values());
        }

        /**
         * Sorts a snapshot with an AdSlotOrderComparator built from this state; the lock is
         * reentrant, so the nested getTerminationTypes call does not block.
         */
        public synchronized List<AdSlotConfig> getSortedTerminationTypes() {
            List<AdSlotConfig> ads = new ArrayList<AdSlotConfig>(getTerminationTypes());

            final AdSlotOrderComparator comparator = new AdSlotOrderComparator(this);
            Collections.sort(ads, comparator);
            return new ArrayList<AdSlotConfig>(ads);
        }

        public synchronized boolean isAdsEnabled() {
            return adsEnabled;
        }
		
		public synchronized boolean isEventsDisabled()
		{
			return eventsDisabled;
		}

        public synchronized boolean isInitialized() {
            return initialized;
        }

        public synchronized String getBaseUrl() {
            return baseUrl;
        }

        public synchronized void setBaseUrl(final String baseUrl) {
            this.baseUrl = baseUrl;
            executor.execute(new PostitialAssetSaveTask(this,baseUrl));
        }

        public synchronized void setConfigVersion(final String configVersion) {
            this.configVersion = configVersion;
            executor.execute(new SaveConfigVersionTask(this,configVersion));
        }

        public synchronized String getConfigVersion() {
            return configVersion;
        }

        public synchronized void setRmEnabled(final boolean rmEnabled) {
            this.rmEnabled = rmEnabled;
            executor.execute(new RichMediaSaveTask(this,rmEnabled));
        }

        public synchronized void setConfigRefresh(final int configRefresh) {
            this.configRefresh = configRefresh;
            executor.execute(new PostitialRefreshTask(this,configRefresh));
        }

        public synchronized int getConfigRefresh() {
            return configRefresh;
        }
		
		public synchronized void setEventsDisabled(final boolean eventsDisabled)
		{
			this.eventsDisabled = eventsDisabled;
			executor.execute(new LogEventDisabledSaver(this,eventsDisabled));
		}

        /**
         * The lookup key is the code as a string, so code 7 is found under "7"; returns null if no
         * config has that code.
         */
        public synchronized AdSlotConfig getTerminationType(final String key) {
            return terminationTypes.get(key);
        }

        public synchronized void setAdsEnabled(final boolean adsEnabled) {
            this.adsEnabled = adsEnabled;
            executor.execute(new PostitialPropertySaver(this,adsEnabled));
        }

        public synchronized int getAdsPerDay() {
            return adsPerDay;
        }

        public synchronized void setAdsPerDay(int adsPerDay) {
            this.adsPerDay = adsPerDay;
            executor.execute(new PostitialAdsDayStore(this,adsPerDay));
        }

        public synchronized void setIntervalMinutes(final int intervalMinutes) {
            this.intervalMinutes = intervalMinutes;
            executor.execute(new PostitialIntervalSaver(this,intervalMinutes));
        }

    }

}
