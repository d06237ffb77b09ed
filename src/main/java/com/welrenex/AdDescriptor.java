/*
 * Value object for one ad slot entry: its unit, format, sequence, priority, weight, position, and
 * when and how it ends, plus the name passed to BaseRequest. Every field is final and set once in
 * the constructor, and the getters only return them.
 */
package com.welrenex;

import java.io.Serializable;

public class AdDescriptor extends BaseRequest implements Serializable {

	public static final long serialVersionUID = 8188010184547701963L;

	public final String adUnit;
	public final int sequence;
	public final String format;
	public final int priority;
	public final AdSlotConfig terminationType;
	public final long terminationDelay;

	public int getWeight() {
		return weight;
	}

	public final int weight;
	public final int position;


	public AdDescriptor(AdSlotConfig terminationType, int attempts,
			long terminationDelay, int priority, int weight, int sequence,String format, String adUnit, String name) {
		super(name);

		this.adUnit = adUnit;
		this.sequence = sequence;
		this.format = format;
		this.priority = priority;
		this.terminationType = terminationType;
		this.terminationDelay = terminationDelay;
		this.weight=weight;
		// The constructor's attempts argument is stored as position, so getPosition returns the
		// attempt count given at construction.
		position=attempts;
	}

	public String getFormat() {
		return format;
	}

	public int getPosition() {
		return position;
	}

	public int getSequence() {
		return sequence;
	}

	public int getPriority() {
		return priority;
	}

	public String getAdUnit() {
		return adUnit;
	}

	public long getTerminationDelay() {
		return terminationDelay;
	}

	public AdSlotConfig getTerminationType() {
		return terminationType;
	}

}
