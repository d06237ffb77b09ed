/*
 * Runnable that hands its stored AdContext to AdContext.process when an executor runs it.
 */
package com.welrenex;

public class AdContextRunnable implements Runnable {
    public final AdContext context;

    public AdContextRunnable(AdContext contextOrg) {
        context = contextOrg;
    }

    @Override
    public void run() {
        AdContext.process(context);
    }
}
