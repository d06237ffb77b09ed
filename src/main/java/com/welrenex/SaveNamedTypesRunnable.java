package com.welrenex;

import java.util.List;

public class SaveNamedTypesRunnable implements Runnable {

	public final AdConfigLoader.ClientState clientState;
	public final List<AdSlotConfig> types;

	public SaveNamedTypesRunnable(AdConfigLoader.ClientState clientState, List<AdSlotConfig> types) {
		this.clientState = clientState;
		this.types = types;
	}

	@Override
	public void run() {
		// A failed save is logged and swallowed, like the other property savers.
		try {
			AdConfigLoader.ClientState.getStore(clientState).put("ad-client-state-machine-named-types", AdConfigLoader.ClientState.typeParserOf(clientState).toJson(types));
		} catch (LoadException e) {
			AdConfigLoader.getLog().warnError("ERROR saving property", e);
		}
	}
}
