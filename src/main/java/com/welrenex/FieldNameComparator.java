/*
 * Orders reflected Fields by name using String.compareTo, so the order is case-sensitive; compare
 * casts both arguments, and a non-Field throws ClassCastException.
 */
package com.welrenex;

import java.lang.reflect.Field;
import java.util.Comparator;

public class FieldNameComparator implements Comparator {
	
	public final WebViewHooker owner;

	public FieldNameComparator(WebViewHooker owner) {
		this.owner = owner;
	}

	public int compareFieldNames(final Field f1, final Field f2) {
		return f1.getName().compareTo(f2.getName());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareFieldNames((Field) o1, (Field) o2);
	}	

}
