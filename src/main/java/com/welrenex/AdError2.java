/*
 * Load callback that adds an onReset notification to the LoadCallback contract.
 */
package com.welrenex;

public interface AdError2 extends LoadCallback{
	
	void onReset();
}
