package com.welrenex;

public class RichMediaSaveTask implements Runnable {

	public final AdConfigLoader.ClientState clientState;
	public final boolean rmEnabled;

	public RichMediaSaveTask(AdConfigLoader.ClientState clientState, boolean rmEnabled) {
		this.clientState = clientState;
		this.rmEnabled = rmEnabled;
	}

	@Override
	public void run() {
		// A failed save is logged and swallowed, like the other property savers.
		try {
			AdConfigLoader.ClientState.getStore(clientState).put("postitial-rich-media-enable", String.valueOf(rmEnabled));
		} catch (LoadException e) {
			AdConfigLoader.getLog().warnError("ERROR saving property", e);
		}
	}
}
