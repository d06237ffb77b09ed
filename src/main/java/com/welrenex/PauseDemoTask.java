/*
 * Converter that loads the pause_demo asset from the loader's config each time get is called,
 * passing false as the final flag.
 */
package com.welrenex;

public class PauseDemoTask extends AbstractValueConverter<Marker> {
    public final PostitialConfigLoader loader;

    public PauseDemoTask(PostitialConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public Marker get() throws LoadException {
        return PostitialConfigLoader.loadAsset(PostitialConfigLoader.getConfig(this.loader), "pause_demo", false);
    }
}
