/*
 * Owns an AdConfig and eight Marker loaders, each built with this instance; PlayDemoImageLoader,
 * for one, reads the config back through getConfig. loadAsset is the shared routine: it picks the
 * asset folder, creates it if needed and loads one file from it.
 */
package com.welrenex;

import java.io.File;

public class PostitialConfigLoader {

    public static final Logger LOG = LoggerFactory.getLogger(PostitialConfigLoader.class);

    public final AdConfig config;
    public final ValueSupplier<Marker> demoInfoLoader = new DemoInfoLoader(this);
    public final ValueSupplier<Marker> closeActionLoader = new CloseAction(this);
    public final ValueSupplier<Marker> soundDemoLoader = new SoundDemoTask(this);
    public final ValueSupplier<Marker> rewindDemoLoader = new RewindDemoTask(this);
    public final ValueSupplier<Marker> pauseDemoLoader = new PauseDemoTask(this);
    public final ValueSupplier<Marker> forwardDemoLoader = new ForwardDemoLoader(this);
    public final ValueSupplier<Marker> soundOnDemandLoader = new SoundOnDemandLoader(this);
    public final ValueSupplier<Marker> playDemoLoader = new PlayDemoImageLoader(this);

    public PostitialConfigLoader(AdConfig config) {
        this.config = config;
    }

    public static AdConfig getConfig(PostitialConfigLoader loader) {
        return loader.config;
    }

    public static Marker loadAsset(AdConfig config, String assetName, boolean isDemo) throws LoadException {
        File folder;

        // Only a config in debug mode asking for a demo asset reads from postitial/images under
        // the storage dir; every other case uses the cached postitial-assets folder.
        if (config.isDebugMode() && isDemo) {
            folder = new File(config.getStorageDir().getPath() + "/postitial/images");
        } else {
            folder = CachePaths.resolveFile("postitial-configuration/postitial-assets", config);
        }

        // If the path exists as a plain file, isDirectory is false and mkdirs fails, so that case
        // also throws.
        if (!folder.isDirectory()) {
            if (!folder.mkdirs()) {
                throw new LoadException("could not create path: " + folder.getPath());

            }
        }


        File asset = new File(folder, assetName);
        // The permission checks are only logged; a failure there, such as a SecurityException, is
        // logged and loading still goes on.
        try {
            LOG.info("can canRead: " + asset.canRead());
            LOG.info("can canWrite: " + asset.canWrite());
            LOG.info("can canExecute: " + asset.canExecute());

        } catch (Exception e) {
            LOG.error("Exception file: " + e);
        }
        Marker toReturn = config.loadFromFile(asset);
        // A null from loadFromFile becomes a LoadException naming the asset, so callers never
        // receive null.
        if (toReturn == null) {
            throw new LoadException("Could not load image: " + assetName);
        }
        return toReturn;
    }
}
