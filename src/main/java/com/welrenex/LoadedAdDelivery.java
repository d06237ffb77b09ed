package com.welrenex;

import com.welrenex.engine.AdEngineImpl;
import com.welrenex.engine.loader.LoadedAd;

public class LoadedAdDelivery implements Runnable{
	
	public final AdViewCallbacks listener;

	public final LoadedAd loadedAd;
	
	public final AdEngineImpl engine;
	
	public LoadedAdDelivery(AdEngineImpl engine, AdViewCallbacks listener, LoadedAd loadedAd){
		
		this.engine = engine;
		
		this.listener = listener;
		
		this.loadedAd = loadedAd;
		
	}
	
	@Override
	public void run(){
		
		listener.setLoadedAd(loadedAd); 
		
	}

}
