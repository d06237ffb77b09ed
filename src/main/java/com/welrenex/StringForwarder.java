/*
 * Passes each JSON string it receives to the target manager's clock through update, and always
 * returns null.
 */
package com.welrenex;

public class StringForwarder implements Mapper<Void,String> {
	public final AdClientManager target;
	
	public StringForwarder(AdClientManager target) {
		super();
		this.target = target;
	}

	@Override
	public Void apply(String json) {
		AdClientManager.getClock(target).update(json);
		return null;
	}
	
}
