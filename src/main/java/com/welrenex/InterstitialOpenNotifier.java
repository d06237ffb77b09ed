/*
 * Tells whichever interstitial listeners the adapter currently has that the ad opened and then
 * that the user left the application.
 */
package com.welrenex;

import android.util.Log;

public class InterstitialOpenNotifier implements Runnable {

    public final AdapterEventsListener ad;


    public InterstitialOpenNotifier(AdapterEventsListener adapter) {
        this.ad=adapter;

    }


    @Override
    public void run() {
        try {

            if(ad.adapter.currentInterstitialMediationListener != null){
                ad.adapter.currentInterstitialMediationListener.onAdOpened(ad.adapter);
                ad.adapter.currentInterstitialMediationListener.onAdLeftApplication(ad.adapter);

            }
            // Each listener kind is checked on its own, so when both are set, each gets both
            // calls.
            if(ad.adapter.currentCustomEventInterstitialListener != null){
                ad.adapter.currentCustomEventInterstitialListener.onAdOpened();
                ad.adapter.currentCustomEventInterstitialListener.onAdLeftApplication();
            }

        } catch (Throwable e) {
            // Any failure, including one thrown by a listener, is logged here instead of leaving
            // run.
            Log.e("ERROR:","failed",e);

        }



    }


}
