/*
 * Runnable that writes a config version under the "postitial-config-version" key of the client
 * state's store, logging a LoadException instead of letting it propagate out of run.
 */
package com.welrenex;

public class SaveConfigVersionTask implements Runnable {
	
	public final AdConfigLoader.ClientState clientState;
	public final String configVersion;

	public SaveConfigVersionTask(AdConfigLoader.ClientState clientState, String configVersion) {
		this.clientState = clientState;
		this.configVersion = configVersion;
	}

	@Override
	public void run() {
		try { 
        	AdConfigLoader.ClientState.getStore(clientState).put("postitial-config-version", configVersion); 
        } catch(LoadException e){ 
        	AdConfigLoader.getLog().warnError("ERROR saving property", e); 
        }
	}

}
