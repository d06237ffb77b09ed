/*
 * A mapper that ignores its Void input and returns null.
 */
package com.welrenex;

public class VoidResultDropper implements Mapper<Void, Void> {
    public final RenderSetupTask ownerRef;

    public VoidResultDropper(RenderSetupTask ownerRef) {
        this.ownerRef = ownerRef;
    }

    @Override
    public Void apply(Void result) {
        return null;
    }
}
