/*
 * Runnable that sends a beacon to the ad config URL, built by the context's URL builder, with the
 * stored USER_AGENT property.
 */
package com.welrenex;

public class UserAgentTask implements Runnable {

	public final AdContext owner;
	
	
	
	public UserAgentTask(AdContext owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		BeaconSender.send(new ConnectivityChecker(owner.context), owner.urlBuilder.build(owner.adConfig.getUrl()), (String) owner.getProperties().get("USER_AGENT"));
	}

}
