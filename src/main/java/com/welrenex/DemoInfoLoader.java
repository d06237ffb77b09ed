/*
 * Loads the "info_demo" asset from the source loader's configuration each time get is called,
 * passing false as the third argument; any load failure reaches the caller as LoadException.
 */
package com.welrenex;

public class DemoInfoLoader extends AbstractValueConverter<Marker> {
	public final PostitialConfigLoader source;
	
	
	public DemoInfoLoader(PostitialConfigLoader source) {
		this.source=source;
	}
	
	@Override
	public Marker get() throws LoadException {
		return PostitialConfigLoader.loadAsset(PostitialConfigLoader.getConfig(source), "info_demo", false);
	}
}
