/*
 * Keeps one process-wide IP address string fetched through IpAddressHelper. It refreshes the
 * string on demand and sets up a 30-minute timer task.
 */
package com.welrenex;

import java.util.Timer;

public class IpAddressUpdater {

    public static final Logger LOG = LoggerFactory.getLogger(AdClient.class);

    public static String sIpAddress = "";
    public static boolean sUpdating = false;

    public static final RequestRateLimiter LIMITER = new RequestRateLimiter(1, 20000L);

    public static Timer timer;

    /**
     * With sync true, a call made while sUpdating is set returns at once. A failed fetch is logged
     * and leaves the earlier address in place.
     */
    public static void updateIpAddress(boolean sync) {
        if (sync && sUpdating) {
            return;
        }

        sUpdating = true;
        StopWatch sw = new StopWatch();
        sw.start();

        try {

            sIpAddress = IpAddressHelper.fetchIpAddress();

        } catch (LoadException ex) {
            LOG.warnError("ERROR:", ex);
        }

        sUpdating = false;
        LOG.info("TIMINGLOGS updateIPaddress: " + sw.getTime());
    }

    /**
     * Only when the current address is invalid, this fetches at once, then runs FlushTimerTask
     * every 1,800,000 ms (30 minutes), with the first run one full period later.
     */
    public static void scheduleIpRefresh() {
        if (!IpAddressHelper.isValidIp(getIpAddress())) {
            updateIpAddress(true);

            timer = new Timer();
            timer.scheduleAtFixedRate(new FlushTimerTask(), 1000 * 60 * 30, 1000 * 60 * 30);
        }
    }

    public static String getIpAddress() {
        // A refetch happens only when the limiter grants tryAcquire and the cached address is
        // invalid. Otherwise the cached value is returned unchanged.
        if (LIMITER.tryAcquire() && !IpAddressHelper.isValidIp(sIpAddress)) {
            updateIpAddress(true);
        }

        return sIpAddress;
    }
}
