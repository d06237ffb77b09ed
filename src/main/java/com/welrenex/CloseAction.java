/*
 * Each get loads the "close" asset from source's config through PostitialConfigLoader, passing
 * false as the last argument.
 */
package com.welrenex;

public class CloseAction extends AbstractValueConverter<Marker> {

	public final PostitialConfigLoader source;
	
	public CloseAction(PostitialConfigLoader source) {
		this.source = source;
	}
	
	@Override
	public Marker get() throws LoadException {
		return PostitialConfigLoader.loadAsset(PostitialConfigLoader.getConfig(source), "close",false);
	}

}
