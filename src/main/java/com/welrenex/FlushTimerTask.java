package com.welrenex;

import java.util.TimerTask;

/**
 * The periodic IP address refresh scheduled by IpAddressUpdater.
 */
public class FlushTimerTask extends TimerTask {

	@Override
	public void run() {
		IpAddressUpdater.updateIpAddress(true);
	}
}
