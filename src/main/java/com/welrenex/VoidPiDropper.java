/*
 * A mapper that ignores the player it is given and always returns null.
 */
package com.welrenex;

public class VoidPiDropper implements Mapper<Void, VideoPlayer> {
    public final MraidSetupRunnable owner;

    public VoidPiDropper(MraidSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public Void apply(final VideoPlayer videoStuff) {
        return null;
    }
}
