/*
 * Supplies an increasing sequence of longs from start. Each get returns the current value and then
 * advances it, so start 5 gives 5, 6, 7.
 */
package com.welrenex;

public class CounterSupplier implements ValueSupplier<Long> {

	public final SequenceFactory owner;
	public final long start;
	public long next;
	
	public CounterSupplier(SequenceFactory owner, long start) {
		this.owner = owner;
		this.start = start;
		next = start;
	}

	@Override
	public Long get() {
		return next++;
	}

}
