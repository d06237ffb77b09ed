/*
 * ViewLayout that returns the LayoutParams it was built with, the same object on every call.
 */
package com.welrenex;

import android.view.ViewGroup;

public class LayoutParamsHolder implements ViewLayout {
	
	public final ViewGroup.LayoutParams layoutParams;
	
	public LayoutParamsHolder(ViewGroup.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}

	public ViewGroup.LayoutParams getLayoutParams() {
		return layoutParams;
	}

}
