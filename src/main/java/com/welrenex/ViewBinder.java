/*
 * A ViewWrapper that can also bind another wrapper to a ViewLayout.
 */
package com.welrenex;

public interface ViewBinder extends ViewWrapper {

	void bind(ViewWrapper view, ViewLayout layout);

}
