/*
 * Runnable that saves the refresh count as a string under the key postitial-config-refresh in the
 * client state's store. A LoadException from the store is logged, not thrown.
 */
package com.welrenex;

public class PostitialRefreshTask implements Runnable {

	public final AdConfigLoader.ClientState config;
	public final int refreshCount;
	
	public PostitialRefreshTask(AdConfigLoader.ClientState config, int refreshCount) {
		this.config=config;
		this.refreshCount=refreshCount;
	}

	@Override
	public void run() {
		try {
			AdConfigLoader.ClientState.getStore(config).put("postitial-config-refresh",String.valueOf(refreshCount));
		} catch (LoadException e) {
			AdConfigLoader.getLog().warnError("ERROR saving property", e);
		}
	}
	
}
