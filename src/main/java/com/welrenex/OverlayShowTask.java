/*
 * Runnable that logs and then shows the presenter's overlay view, passing one callback for when it
 * is shown and a no-op one.
 */
package com.welrenex;

public class OverlayShowTask implements Runnable {
    public final OverlayAdPresenter overlay;

    public OverlayShowTask(OverlayAdPresenter overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        OverlayAdPresenter.getLogger().info("showing overlay");
        OverlayAdPresenter.getOverlayView(overlay).show(new OverlayShownCallback(this), new OverlayNoOpCallback(this));
    }
}
