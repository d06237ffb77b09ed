package com.welrenex;

/**
 * Single-method callback that maps a Value to a ReturnType.
 */
public interface AdListener<ReturnType,Value> {


	public ReturnType apply(Value value);
	
}
