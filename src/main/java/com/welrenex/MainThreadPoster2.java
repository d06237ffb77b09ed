/*
 * Mapper that ignores its input, posts HideInstantTask to the main looper and returns null at
 * once, without waiting for that task to run.
 */
package com.welrenex;

import android.os.Looper;

public class MainThreadPoster2 implements Mapper<Void, Void> {
    private final LaunchTask2 owner;

    public MainThreadPoster2(LaunchTask2 owner) {
        this.owner = owner;
    }

    @Override
    public Void apply(Void k) {
        SafeHandler handler = new SafeHandler(Looper.getMainLooper());
        handler.post(new HideInstantTask(this));

        return null;
    }
}
