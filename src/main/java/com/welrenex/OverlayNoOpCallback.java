package com.welrenex;

public class OverlayNoOpCallback implements Mapper<Void, Void> {

   public final OverlayShowTask overlay;

    public OverlayNoOpCallback(OverlayShowTask owner) {
        this.overlay = owner;
    }

    @Override
    public Void apply(Void argument) {

        return null;
    }

}
