/*
 * Runnable that stores the assets string under the key postitial-assets in the client state's
 * store. A LoadException from the store is logged and then dropped.
 */
package com.welrenex;

public class PostitialAssetSaveTask implements Runnable {

	public final AdConfigLoader.ClientState owner;
	public final String assets;
	
	
	public PostitialAssetSaveTask(AdConfigLoader.ClientState owner,String assets){
		this.owner = owner;
		this.assets = assets;
	}
	
	@Override
	public void run() {
		try {
			AdConfigLoader.ClientState.getStore(owner).put("postitial-assets", assets);
		} catch (LoadException e) {
			AdConfigLoader.getLog().error("ERROR saving property", e);
		}
	}

	
	
}
