/*
 * Nanosecond marks: start sets this instance's start and base to the same moment, and resetGlobal
 * does likewise for the static pair shared by all instances.
 */
package com.welrenex;

public class Stopwatch {
    public static long globalBaseNanos;
    public static long globalStartNanos;
    public long baseNanos = 0;
    public long startNanos = 0;

    public static void resetGlobal() {
        globalStartNanos = System.nanoTime();
        globalBaseNanos = globalStartNanos;
    }

    public void start() {
        this.startNanos = System.nanoTime();
        this.baseNanos = this.startNanos;
    }
}
