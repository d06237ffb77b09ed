package com.welrenex;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Hides the close button and starts a CloseButtonLoop on the same handler.
 */
public final class CloseButtonScheduler implements Runnable{

    public final boolean skippable;

    public final Handler handler;

    public final AdData ad;

    public final RelativeLayout layout;

    public final double closeFraction;

    public final double closeDelaySeconds;

    public CloseButtonScheduler( RelativeLayout layout,
                                 AdData ad,
                                 boolean skippable,
                                 double closeDelaySeconds,
                                 Handler handler,
                                 double closeFraction){

        this.layout = layout;

        this.ad = ad;

        this.skippable = skippable;

        this.closeDelaySeconds = closeDelaySeconds;

        this.handler = handler;

        this.closeFraction = closeFraction;

    }

    @Override
    public void run(){

        try{

            // Searched from the root view, so the button may lie outside this layout.
            View closeButton = layout.getRootView().findViewById(ResourceIds.closeButton);

            // INVISIBLE keeps the button's layout space while it is hidden.
            closeButton.setVisibility(View.INVISIBLE);

            CloseButtonLoop loop = new CloseButtonLoop(this, closeButton);

            // Posted rather than run, so the first check happens in a later handler turn.
            handler.post(loop);

        }catch(Exception e){

            // If lookup or hiding fails, no loop is started.
            VideoCloseHelper.getLogger().warnError("Close Button Retreive/Hide Failed: ERROR: ", e);

        }

    }

}
