/*
 * Runnable with an empty run. It only keeps the listener it was built with.
 */
package com.welrenex;

public class NoOpTask implements Runnable {
    public final VideoCompletionListener owner;

    public NoOpTask(VideoCompletionListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
    }
}
