package com.welrenex;

public class PostitialRefreshTask implements Runnable {

	public final PostitialConfig.ClientState config;
	public final int refreshCount;
	
	public PostitialRefreshTask(PostitialConfig.ClientState config, int refreshCount) {
		this.config=config;
		this.refreshCount=refreshCount;
	}

	@Override
	public void run() {
		try {
			// The count is stored as a decimal string under "postitial-config-refresh". A failed
			// save is only logged.
			PostitialConfig.ClientState.getStore(config).put("postitial-config-refresh",String.valueOf(refreshCount));
		} catch (LoadException e) {
			PostitialConfig.getLogger().warnError("ERROR saving property", e);
		}
	}
	
}
