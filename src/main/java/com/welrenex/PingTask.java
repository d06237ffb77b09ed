package com.welrenex;

public final class PingTask implements Runnable {

	public final Mapper<Boolean, Void> readyCheck;
	public final String pingUrl;
	public final String tag;

	public PingTask(Mapper<Boolean, Void> readyCheck, String pingUrl, String tag) { 

		super();
		this.readyCheck = readyCheck;
		this.pingUrl = pingUrl;
		this.tag = tag;
		
	}
	
	@Override
	public void run() {

		// Blocks this thread and polls readyCheck every 5 seconds until it returns true. An
		// interrupt is logged and the task ends without pinging. The ping is sent at most once.
		while ( !readyCheck.apply(null) ) {

			try {
				
				Thread.sleep(5000);
				
			} catch (InterruptedException e) {

				BeaconSender.getLogger().warnError("ERROR:", e);
				Thread.currentThread().interrupt();
				return;
			
			}
		
		}
		
		BeaconSender.getLogger().info("ping " + pingUrl);
		
		BeaconSender.ping(pingUrl, BeaconSender.getSession(), BeaconSender.getSettings(), tag);
		
	}

}
