/*
 * Mapper from Void to Void that ignores its input and returns null.
 */
package com.welrenex;

public class NullResultTask implements Mapper<Void, Void> {

	public final AdLoadTask3 source;

	public NullResultTask(AdLoadTask3 source) {
		this.source = source;
	}

	@Override
	public Void apply(Void from) {
		return null;
	}

}
