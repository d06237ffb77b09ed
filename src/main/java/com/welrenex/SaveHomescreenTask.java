package com.welrenex;

public class SaveHomescreenTask implements Runnable {

	public final AdConfigLoader.ClientState clientState;
	public final String homescreens;

	public SaveHomescreenTask(AdConfigLoader.ClientState clientState, String homescreens) {
		this.clientState = clientState;
		this.homescreens = homescreens;
	}

	@Override
	public void run() {
		// A failed save is logged and swallowed, like the other property savers.
		try {
			AdConfigLoader.ClientState.getStore(clientState).put("postitial-homescreens", homescreens);
		} catch (LoadException e) {
			AdConfigLoader.getLog().warnError("ERROR saving property", e);
		}
	}
}
