/*
 * Logger implementation that sends every level, including warn, error and debug, to Android's info
 * log under one tag, so filtering by priority will not separate them.
 */
package com.welrenex;

import android.util.Log;

public class AdSdkLogger implements Logger {

	private final static String TAG = "AdSDK";
	
	@Override
	public void info(String message) {
		
		Log.i(TAG, message);
	}

	/**
	 * The extra object argument is ignored; only the message is logged.
	 */
	@Override
	public void debugWith(String message, Object war) {
		
		Log.i(TAG, message);
	}

	/**
	 * Logs the message, then each stack frame of t as its own line; the cause chain is not
	 * printed, and t must not be null.
	 */
	@Override
	public void warnError(String error, Throwable t) {
		
		Log.i(TAG, error);
		
	    final StackTraceElement[] stack = t.getStackTrace();
	    
	    for (StackTraceElement item: stack) {
	    	
	        Log.i(TAG,  item.toString());
	      
	    }		
	}

	/**
	 * Passes the throwable to Log.i, which appends its stack trace to the message.
	 */
	@Override
	public void verbose(String error, Throwable t) {
		
		Log.i(TAG, error, t);
	}

	@Override
	public void error(String message) {
		
		Log.i(TAG, message);
	}

	@Override
	public void error(String message, Throwable t) {

		Log.i(TAG, message, t);
	}

	@Override
	public void infoWith(String message, Object war) {

		Log.i(TAG, message);
	}

	@Override
	public void debug(String message) {

		Log.i(TAG, message);
	}

	@Override
	public void infoError(String error, Throwable t) {

		Log.i(TAG, error);
		
	    final StackTraceElement[] stack = t.getStackTrace();
	    
	    for (StackTraceElement item: stack) {
	    	
	        Log.i(TAG,  item.toString());
	      
	    }				
	}

	@Override
	public void debugError(String error, Throwable t) {

		Log.i(TAG, error);
		
	    final StackTraceElement[] stack = t.getStackTrace();
	    
	    for (StackTraceElement item: stack) {
	    	
	        Log.i(TAG,  item.toString());
	      
	    }				
	}

	@Override
	public void warn(String message) {
		
		Log.i(TAG, message);
		
	}
	
}
