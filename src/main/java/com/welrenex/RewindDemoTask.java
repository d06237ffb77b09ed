package com.welrenex;

/**
 * Loads the "rewind_demo" asset, the replay image of the video controls, from the cached assets folder.
 */
public class RewindDemoTask extends AbstractValueConverter<Marker> {
	public final PostitialConfigLoader loader;

	public RewindDemoTask(PostitialConfigLoader loader) {
		this.loader = loader;
	}

	@Override
	public Marker get() throws LoadException {
		return PostitialConfigLoader.loadAsset(PostitialConfigLoader.getConfig(loader), "rewind_demo", false);
	}
}
