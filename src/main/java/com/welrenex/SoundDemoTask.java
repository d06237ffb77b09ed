package com.welrenex;

/**
 * Loads the "sound_demo" asset, the sound-off image of the video controls, from the cached assets folder.
 */
public class SoundDemoTask extends AbstractValueConverter<Marker> {
	public final PostitialConfigLoader loader;

	public SoundDemoTask(PostitialConfigLoader loader) {
		this.loader = loader;
	}

	@Override
	public Marker get() throws LoadException {
		return PostitialConfigLoader.loadAsset(PostitialConfigLoader.getConfig(loader), "sound_demo", false);
	}
}
