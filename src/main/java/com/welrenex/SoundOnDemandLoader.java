/*
 * Converter that loads the "sound_on_demo" asset from the owner's config, passing false, on every
 * get and returns the Marker it yields.
 */
package com.welrenex;

public class SoundOnDemandLoader extends AbstractValueConverter<Marker> {
	
	public final PostitialConfigLoader owner;

	public SoundOnDemandLoader(PostitialConfigLoader ownerOrg) {
		owner = ownerOrg;
	}

	@Override
	public Marker get() throws LoadException {
		
		return PostitialConfigLoader.loadAsset(PostitialConfigLoader.getConfig(owner), "sound_on_demo", false);
	}
}
