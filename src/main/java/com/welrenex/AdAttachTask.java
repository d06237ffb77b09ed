package com.welrenex;

import android.app.Activity;

import com.welrenex.android.WelreNexInterstitialAd;
import com.welrenex.android.WelreNexInterstitialAdManager;

/**
 * Holds the activity from construction and passes it to onAttached whenever the task runs.
 */
public class AdAttachTask implements Runnable{

	public final Activity activity;

	public final WelreNexInterstitialAd ad;

	public final WelreNexInterstitialAdManager manager;
	
	public AdAttachTask(WelreNexInterstitialAdManager manager, WelreNexInterstitialAd ad, Activity activity){

		this.manager = manager;

		this.ad = ad;

		this.activity = activity;

	}

	@Override
	public void run(){

		ad.onAttached(activity);

	}

}
