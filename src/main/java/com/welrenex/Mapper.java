/*
 * Single-method function that maps a Value to a ReturnType.
 */
package com.welrenex;

public interface Mapper<ReturnType,Value> {


	public ReturnType apply(Value value);
	
}
