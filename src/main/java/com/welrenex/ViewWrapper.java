/*
 * Wraps a view of type R and gives access to it and to a parent wrapper.
 */
package com.welrenex;

public interface ViewWrapper<R> {
	
	R getView();
	ViewWrapper getParent();
	
	
}
