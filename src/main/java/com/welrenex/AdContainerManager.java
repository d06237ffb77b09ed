package com.welrenex;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.concurrent.ExecutorService;

/**
 * Builds the postitial's full-screen view: the ad container, the download progress container and
 * a close button in the top right corner, over black.
 */
public class AdContainerManager {

	public final Context context;
	public final SafeHandler mainHandler = new SafeHandler(Looper.getMainLooper());
	public ViewGroup rootView;

	public AdContainerManager(Context context, ExecutorService executor) {
		this.context = context;
	}

	public ViewGroup createRootView() {
		RelativeLayout root = new RelativeLayout(context);
		root.setBackgroundColor(Color.BLACK);
		root.setFocusableInTouchMode(true);
		FrameLayout adContainer = new FrameLayout(context);
		adContainer.setId(ResourceIds.AD_CONTAINER);
		root.addView(adContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		RelativeLayout progressContainer = new RelativeLayout(context);
		progressContainer.setId(ResourceIds.PROGRESS_CONTAINER);
		root.addView(progressContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Button close = new Button(context);
		close.setId(ResourceIds.CLOSE_BUTTON);
		close.setText("X");
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		root.addView(close, closeParams);
		rootView = root;
		return root;
	}

	/**
	 * Empties the ad container for the next ad, on the main thread, ahead of what the caller posts
	 * there after it.
	 */
	public void reset() {
		if (rootView != null) {
			final ViewGroup adContainer = rootView.findViewById(ResourceIds.AD_CONTAINER);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					adContainer.removeAllViews();
				}
			});
		}
	}
}
