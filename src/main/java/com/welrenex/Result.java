/*
 * Immutable holder of a value, an error and an int status; status has no getter and is read
 * through its public field.
 */
package com.welrenex;

public class Result<Value> {

	public final int status;
	public final Value value;
	public final Throwable error;

	public Result(Value value, Throwable error, int status) {
		this.status = status;
		this.value = value;
		this.error = error;
	}
	
	public Throwable getError() {
		return error;
	}
	
	public Value getValue() {
		return value;
	}

}
