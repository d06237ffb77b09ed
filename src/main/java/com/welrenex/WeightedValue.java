package com.welrenex;

import java.io.Serializable;
import java.util.Locale;

/**
 * A keyed string with a non-negative float weight, ordered by weight alone so that sorting puts
 * lower weights first.
 */
public class WeightedValue extends FlaggedString implements Serializable, Comparable {
	public static final long serialVersionUID = 0L;
	public final float weight;
	public WeightedValue(String key, float value) {
		super(key);
		Checks.checkArgument(value >= 0);
		weight = value;
	}
	public int compareWeight(WeightedValue that) {
		// Compares as doubles and ignores the key, so 0.5 against 1.5 is negative and equal
		// weights give 0.
		return Double.compare(this.getWeight(), that.getWeight());
	}

	@Override
	public int compareTo(Object that) {
		return compareWeight((WeightedValue) that);
	}
	public float getWeight() {
		return weight;
	}
	@Override
	public String toString() {
		// "%2f" sets a minimum width of 2 with six decimals, so weight 1.5 and key "a" print
		// "1.500000: a".
		return String.format(Locale.US, "%2f: %s", weight, key);
	}
}
