/*
 * Immutable outcome of a load: a success flag plus an error that may be null, as in failures
 * reported without one.
 */
package com.welrenex;

public class LoadResult {

	public final boolean success;
	public final AdError2 error;
	
	public LoadResult(boolean success, AdError2 error){
		this.success = success;
		this.error = error;
	}

	public AdError2 getError() {
		return error;
	}

	public boolean getSuccess() {
		return success;
	}
	
}
