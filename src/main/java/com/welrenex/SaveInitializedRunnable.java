package com.welrenex;

public class SaveInitializedRunnable implements Runnable {

	public final AdConfigLoader.ClientState clientState;
	public final boolean initialized;

	public SaveInitializedRunnable(AdConfigLoader.ClientState clientState, boolean initialized) {
		this.clientState = clientState;
		this.initialized = initialized;
	}

	@Override
	public void run() {
		// A failed save is logged and swallowed, like the other property savers.
		try {
			AdConfigLoader.ClientState.getStore(clientState).put("postitial-initialized", String.valueOf(initialized));
		} catch (LoadException e) {
			AdConfigLoader.getLog().warnError("ERROR saving property", e);
		}
	}
}
