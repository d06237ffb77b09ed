/*
 * Sliding-window limiter that allows at most maxRequests acquisitions within the last
 * windowMillis. Times are stored newest first, so expired ones are removed from the tail before
 * each check, and a refused call records nothing.
 */
package com.welrenex;

import java.util.LinkedList;

public class RequestRateLimiter {
    private static final Logger LOG = LoggerFactory.getLogger(RequestRateLimiter.class);

    private final LinkedList<Long> requestTimes = new LinkedList<Long>();

    private final int maxRequests;
    private final long windowMillis;

    
    public RequestRateLimiter(int maxRequests, long windowMillis) {
        this.maxRequests = maxRequests;
        this.windowMillis = windowMillis;
    }
    
    public boolean tryAcquire() {
        synchronized (requestTimes) {
            long now = System.currentTimeMillis();
            long cutOff = now - windowMillis;
            // Pruning stops at the first time still inside the window, because every older entry
            // lies behind it.
            while (requestTimes.size()>0){
                Long v = requestTimes.peekLast();
                if (v<cutOff){
                    requestTimes.pollLast();
                } else {
                    break;
                }
            }
            // With maxRequests 3 and a 1000 ms window, a fourth call made 500 ms after three quick
            // ones is refused. Once the oldest entry is more than 1000 ms old, it is pruned and
            // the call succeeds.
            if (requestTimes.size()<maxRequests){
                requestTimes.addFirst(System.currentTimeMillis());
                return true;
            } else {
                LOG.info("requestStack Too big " + requestTimes.size());
                return false;
            }
        }
    }
}
