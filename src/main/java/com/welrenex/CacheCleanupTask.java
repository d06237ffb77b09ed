/*
 * Runnable that refreshes the IP address without forcing it, then submits CacheResumeTask to the
 * network receiver's executor; if the submission fails, the error is logged, not thrown.
 */
package com.welrenex;

public class CacheCleanupTask implements Runnable {
    private final NetworkStateReceiver owner;

    public CacheCleanupTask(NetworkStateReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        IpAddressUpdater.updateIpAddress(false);
        try {
            Runnable r = new CacheResumeTask(this);
            owner.executor.execute(r);
        } catch (Throwable t) {
            AdClientManager.getLog().warnError("ERROR:", t);
        }
    }
}
