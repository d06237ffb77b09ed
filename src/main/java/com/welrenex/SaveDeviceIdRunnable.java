package com.welrenex;

public class SaveDeviceIdRunnable implements Runnable {

	public final AdConfigLoader.ClientState clientState;
	public final String deviceId;

	public SaveDeviceIdRunnable(AdConfigLoader.ClientState clientState, String deviceId) {
		this.clientState = clientState;
		this.deviceId = deviceId;
	}

	@Override
	public void run() {
		// A failed save is logged and swallowed, like the other property savers.
		try {
			AdConfigLoader.ClientState.getStore(clientState).put("postitial-device-id", deviceId);
		} catch (LoadException e) {
			AdConfigLoader.getLog().warnError("ERROR saving property", e);
		}
	}
}
