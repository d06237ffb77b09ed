/*
 * Loads the play_demo asset through PostitialConfigLoader.loadAsset, using its loader's config.
 */
package com.welrenex;

public class PlayDemoImageLoader extends AbstractValueConverter<Marker> {
    public final PostitialConfigLoader loader;


    public PlayDemoImageLoader(PostitialConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public Marker get() throws LoadException {
        // isDemo is false, so the debug images folder is never used here; a missing folder that
        // cannot be created, or a file that cannot be loaded, throws LoadException.
        return PostitialConfigLoader.loadAsset(PostitialConfigLoader.getConfig(loader), "play_demo", false);
    }

}
