/*
 * ViewWrapper around an Android View whose getParent jumps to the view's root view, not its direct
 * parent, and keeps the same AdConfig.
 */
package com.welrenex;

import android.view.View;

public class ViewWrapper2 implements ViewWrapper<View> {

	public final AdConfig parent;
	public final View view;
	
	public ViewWrapper2(AdConfig parent, View view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public ViewWrapper getParent() {
		 // For a view that is already the root, getRootView returns that view, so repeated
		 // getParent calls stop there.
		 View ret = view.getRootView();
		 return new ViewWrapper2(parent,ret);
	}

	@Override
	public View getView() {
		return view;

	}

}
