/*
 * Holds an Android context and a PostitialCallbacks config for ad setup; init runs no code, so
 * construction only stores the two values.
 */
package com.welrenex;

import android.content.Context;

public class AdInitializer {


	public static final Logger logger= LoggerFactory.getLogger(AdInitializer.class);
	

	public final PostitialCallbacks config;
	public final Context context;
	
	
	public AdInitializer(Context context, PostitialCallbacks config){
		this.config= config;
		this.context= context;
	}
	
	
    public void init(){}
}
