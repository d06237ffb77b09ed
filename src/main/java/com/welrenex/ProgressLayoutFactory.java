package com.welrenex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Builds the loading layout an ad shows while its content or a click-through is on its way: a
 * RelativeLayout with a spinner in its centre.
 */
public class ProgressLayoutFactory {

	public final Context context;

	public ProgressLayoutFactory(Context context) {
		this.context = context;
	}

	public View createLayout() {
		RelativeLayout layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(new ProgressBar(context), params);
		return layout;
	}
}
