/*
 * Maps a package name to a cache kept in a file under postitial-configuration, with one file per
 * package and environment; get simply loads that cache.
 */
package com.welrenex;

import com.welrenex.engine.CoreValues;

import java.io.File;
import java.io.Serializable;

public class ConfigFileStore extends KeyCheckingStore {

    public final AdConfig configSource;
    public static final Logger log = LoggerFactory.getLogger(ConfigFileStore.class);

    public ConfigFileStore(AdConfig outSource) {
        configSource = outSource;
    }

    public MutableStore<String, Serializable> loadConfig(String package_name)
            throws LoadException {

        // the environment is embedded in the key, so each environment gets its own cache file
        String envToPackage = package_name + "~~!!DELIMITER!!~~"
                + CoreValues.getEnvironment();

        // For package "com.app" the relative path is
        // "postitial-configuration/com.app~~!!DELIMITER!!~~" followed by the environment, resolved
        // against configSource.
        CachePaths clientTokenPathGen = new CachePaths(
                "postitial-configuration/" + envToPackage);
        File file = CachePaths.resolveFile(clientTokenPathGen.path, configSource);
        log.debug("ad client base dir " + file.getAbsolutePath());
        return CacheFactory.createCache(file);
    }

    @Override
    public Object get(Object key)
            throws LoadException {

        // The key must be a String; any other type throws ClassCastException.
        return loadConfig((String) key);

    }
}
