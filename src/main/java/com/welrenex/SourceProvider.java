/*
 * Supplies ad slot configuration through a ValueSupplier returned by a single getter.
 */
package com.welrenex;

public interface SourceProvider {

	
	ValueSupplier<AdSlotConfig> getSource();
	
}
