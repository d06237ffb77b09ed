package com.welrenex;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Holds a web view of the creative's size (width x height px) grown or shrunk to the largest size
 * of the same aspect that fits this layout, centered. onAttach runs once, when the layout is first
 * attached.
 */
public class AspectFitLayout extends RelativeLayout {

	public final int contentWidth, contentHeight;
	public final WebView webView;
	public Mapper<Void, Void> onAttach;

	public AspectFitLayout(Context context, int width, int height, WebView webView, Mapper<Void, Void> onAttach) {
		super(context);
		this.contentWidth = width;
		this.contentHeight = height;
		this.webView = webView;
		this.onAttach = onAttach;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(CENTER_IN_PARENT);
		addView(webView, params);
	}

	/**
	 * The factor that fits the creative into w x h; 0 when either size is unknown.
	 */
	public float scale(int w, int h) {
		if (contentWidth <= 0 || contentHeight <= 0 || w <= 0 || h <= 0) {
			return 0;
		}
		return Math.min(w / (float) contentWidth, h / (float) contentHeight);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (onAttach != null) {
			Mapper<Void, Void> m = onAttach;
			onAttach = null;
			m.apply(null);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		fit(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void fit(int w, int h) {
		float s = scale(w, h);
		if (s > 0) {
			webView.getLayoutParams().width = Math.round(contentWidth * s);
			webView.getLayoutParams().height = Math.round(contentHeight * s);
		}
	}
}
