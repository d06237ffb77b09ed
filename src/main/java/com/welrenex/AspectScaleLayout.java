package com.welrenex;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Like AspectFitLayout, but the web view keeps the creative's own size and is drawn scaled to fit.
 */
public class AspectScaleLayout extends AspectFitLayout {

	public AspectScaleLayout(Context context, int width, int height, WebView webView, Mapper<Void, Void> onAttach) {
		super(context, width, height, webView, onAttach);
		if (width > 0 && height > 0) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			params.addRule(CENTER_IN_PARENT);
			webView.setLayoutParams(params);
		}
	}

	@Override
	public void fit(int w, int h) {
		float s = scale(w, h);
		if (s > 0) {
			webView.setScaleX(s);
			webView.setScaleY(s);
		}
	}
}
