/*
 * Supplies a Marker by loading the "forward_demo" asset from the config of the wrapped
 * PostitialConfigLoader, passing any LoadException on to the caller.
 */
package com.welrenex;

public class ForwardDemoLoader extends AbstractValueConverter<Marker> {
	public final PostitialConfigLoader demoSource;

	public ForwardDemoLoader(PostitialConfigLoader demoSource) {
		this.demoSource = demoSource;
	}

	@Override
	public Marker get() throws LoadException {
		return PostitialConfigLoader.loadAsset(PostitialConfigLoader.getConfig(demoSource),
				"forward_demo", false);
	}

}
