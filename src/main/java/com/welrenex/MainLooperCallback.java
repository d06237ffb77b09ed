/*
 * Callback that ignores its input, posts an EmptyRunnable through a new SafeHandler on the main
 * looper, and returns null without waiting for the runnable to run.
 */
package com.welrenex;

import android.os.Looper;

public class MainLooperCallback implements Mapper<Void, Void> {

    public final LaunchTask2 launchTask;

    public MainLooperCallback(LaunchTask2 launchTask2) {
        launchTask = launchTask2;
    }

    @Override
    public Void apply(Void input) {
        Looper mainLooper = Looper.getMainLooper();
        SafeHandler safeHandler = new SafeHandler(mainLooper);
        Runnable r = new EmptyRunnable(this);
        safeHandler.post(r);
        return null;
    }
}
