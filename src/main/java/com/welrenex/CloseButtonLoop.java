package com.welrenex;

import android.view.View;

/**
 * Polls the host's ad on the host's handler until the close button may be shown, then makes it
 * visible and stops rescheduling itself.
 */
public class CloseButtonLoop implements Runnable{

    public final View closeButton;

    public final CloseButtonScheduler host;

    public CloseButtonLoop(CloseButtonScheduler host, View button){

        this.host = host;

        closeButton = button;

    }

    @Override
    public void run(){

        try{

            // With no ad yet, check again in 250 ms rather than give up.
            if(host.ad == null){

                host.handler.postDelayed(this, 250);

                return;

            }

            double maxSeconds    = host.ad.getDuration();

            double currentSeconds   = host.ad.getCurrentPosition();

            // Played fraction: e.g. 3000 of 10000 gives 0.3. A negative duration shows the button
            // at once in either mode.
            double currentPercent = currentSeconds / maxSeconds;

            if(!host.skippable){

                // show the button once the played fraction passes the threshold
                if(currentPercent > host.closeFraction || currentPercent > .99 || maxSeconds < 0){

                    closeButton.setVisibility(View.VISIBLE);

                }else{

                    host.handler.postDelayed(this, 100);

                }

            }else{

                // show the button once the played seconds pass the delay
                currentSeconds = currentSeconds / 1000d;

                // Position is in milliseconds, so 4500 becomes 4.5 s and passes a 4 s delay.
                if(currentSeconds > host.closeDelaySeconds || currentPercent > .99 || maxSeconds < 0){

                    closeButton.setVisibility(View.VISIBLE);

                }else{

                    host.handler.postDelayed(this, 100);

                }

            }

        }catch(Exception e){

            // No repost happens here, so any exception ends the loop for good.
            VideoCloseHelper.getLogger().warnError("close button loop failed. ERROR: ", e);

        }

    }

}
