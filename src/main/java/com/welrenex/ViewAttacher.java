/*
 * ViewBinder over an Android ViewGroup. bind unwraps the ViewWrapper2's view and adds it to the
 * container, using the LayoutParams from a LayoutParamsHolder when they are present, or the
 * container's defaults otherwise. getParent wraps the container's root view with the same
 * AdConfig.
 */
package com.welrenex;

import android.view.View;
import android.view.ViewGroup;

public class ViewAttacher implements ViewBinder {

	public static final Logger LOG = LoggerFactory.getLogger(ViewAttacher.class);

	public final AdConfig parent;
	public final ViewGroup container;
	
	public ViewAttacher(AdConfig parent,ViewGroup container) {
		this.container=container;
		this.parent = parent;
	}

	@Override
	public void bind(ViewWrapper welrenexView, ViewLayout params) {
		LOG.info("welrenexView " + welrenexView + " params " + params);
		// The casts expect ViewWrapper2 and LayoutParamsHolder; any other implementation throws
		// ClassCastException.
		View o = ((ViewWrapper2)welrenexView).getView();
		if (params == null) {
			LOG.info("was null");
			// Without params, addView lets the container generate its default layout params.
			container.addView(o);
		} else {
			LOG.info("1");
			ViewGroup.LayoutParams lp = ((LayoutParamsHolder)params).getLayoutParams();
			LOG.info("2");
			if ( lp == null){
				LOG.info("3");
				container.addView(o);
			}else{
				LOG.info("4");
				container.addView(o, lp);
			}
		}
	}

	@Override
	public Object getView() {
		return container;
	}

	@Override
	public ViewWrapper getParent() {
		 return new ViewWrapper2(parent,container.getRootView());
	}

}
