/*
 * Builds the view tree for a video ad player in code. The root holds a centered surface view, a
 * top-left button and a seek bar, and a bottom column. That column has a right-aligned button
 * above a translucent bar, which contains three weighted call-to-action buttons, a progress seek
 * bar and a time label. Button images are not set here: each button is handed to a loader task on
 * a serial executor that wraps the supplied executor, together with a shared config loader and
 * handler. Views get ids from ResourceIds, and the top controls are hidden unless demo mode is on.
 */
package com.welrenex;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrenex.engine.CoreValues;

import java.util.concurrent.Executor;

public class VideoControlsFactory implements Marker3 {

	public static final Logger log = LoggerFactory.getLogger(VideoControlsFactory.class);

	public static Logger getLog() {
		return log;
	}

	public final Context context;

	public void setKeyListener(View.OnKeyListener keyListener) {
		this.keyListener = keyListener;
	}

	/**
	 * Static accessor for the listener stored by setKeyListener; it returns null until that setter
	 * is called.
	 */
	public static View.OnKeyListener getKeyListener(VideoControlsFactory videoControlsFactory) {
		return videoControlsFactory.keyListener;
	}

	/**
	 * All five button loader tasks go through this one queue, which wraps the constructor's
	 * executor.
	 */
	public SerialExecutor2 taskQueue;
	public View.OnKeyListener keyListener;
	/**
	 * Top margin for the top button, applied only when SDK_INT is above 10.
	 */
	public int topMargin;
	public final AdConfig adSlot;

	public VideoControlsFactory(final AdConfig adSlot, Context context, int topMargin, Executor executor) {
		this.context = context;
		this.adSlot = adSlot;
		this.topMargin = topMargin;
		taskQueue = new SerialExecutor2(new WrappingExecutor(executor));
	}

	public View buildLayout() {

		// One config loader and one handler are shared by all five button loader tasks.
		PostitialConfigLoader ptcl = new PostitialConfigLoader(adSlot);
		SafeHandler handler = new SafeHandler();

		RelativeLayout relContainer = new ControlsLayout(this, context);

		LayoutParams relParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		relParams.rightMargin = DimensionUtils.toPixels(context.getResources(), 5);
		relContainer.setLayoutParams(relParams);
		// The ids set here and below let other code find each control by id within the returned
		// tree.
		relContainer.setId(ResourceIds.ROOT);
		relContainer.setClickable(true);
		relContainer.setFocusable(false);
		relContainer.setFocusableInTouchMode(false);

		// The surface gets its own full-size container so it can be centered inside it at its own
		// size.
		RelativeLayout surfaceContainer = new RelativeLayout(context);
		LayoutParams surfContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		surfaceContainer.setClickable(true);
		surfaceContainer.setFocusable(false);
		surfaceContainer.setFocusableInTouchMode(false);

		// AdData serves as the SurfaceView. It is centered, focusable, and keeps the screen on
		// while shown.
		SurfaceView surfaceView = new AdData(context);
		surfaceView.setId(ResourceIds.SURFACE);
		surfaceView.setBackgroundColor(Color.TRANSPARENT);
		LayoutParams surfViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		surfViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		surfaceView.setClickable(true);
		surfaceView.setFocusable(true);
		surfaceView.setFocusableInTouchMode(true);
		surfaceView.setKeepScreenOn(true);

		surfaceContainer.addView(surfaceView, surfViewParams);
		relContainer.addView(surfaceContainer, surfContainerParams);

		ImageButton buttonTop;
		buttonTop = new ImageButton(context);
		buttonTop.setId(ResourceIds.TOP_BUTTON);

		// Outside demo mode the top button is GONE and takes no space, but it is still created,
		// laid out and given an image loader.
		if (!CoreValues.isDemoMode()) {
			buttonTop.setVisibility(View.GONE);
		}

		LayoutParams buttonTopParams;
		buttonTopParams = new LayoutParams(DimensionUtils.toPixels(context.getResources(), 70), DimensionUtils.toPixels(context.getResources(), 70));
		buttonTopParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		buttonTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The top margin is applied only when SDK_INT exceeds 10; on older versions the button
		// stays flush with the top.
		if(Build.VERSION.SDK_INT>10){
			buttonTopParams.setMargins(0, DimensionUtils.toPixels(context.getResources(), topMargin), 0, 0);
		}
		
		buttonTop.setBackgroundColor(Color.TRANSPARENT);
		buttonTop.setFocusable(false);
		buttonTop.setFocusableInTouchMode(false);
		// Right and bottom padding insets the image away from the parent's corner, and FIT_XY
		// stretches it over the remaining area.
		buttonTop.setPadding(0, 0, DimensionUtils.toPixels(context.getResources(), 15), DimensionUtils.toPixels(context.getResources(), 15));
		buttonTop.setScaleType(ImageView.ScaleType.FIT_XY);

		// The loader is queued before the button is added to the layout, and it receives the
		// button instance to fill in.
		taskQueue.execute(new CloseButtonLoader8(this, ptcl, handler, buttonTop));
		relContainer.addView(buttonTop, buttonTopParams);

		SeekBar seekTop = new SeekBar(context);
		seekTop.setId(ResourceIds.TOP_SEEK_BAR);
		// The top seek bar follows the same demo-mode rule as the top button.
		if (!CoreValues.isDemoMode()) {
			seekTop.setVisibility(View.GONE);
		}

		LayoutParams seekTopParams = new LayoutParams(DimensionUtils.toPixels(context.getResources(), 150), // width
				LayoutParams.WRAP_CONTENT);// height
		seekTopParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.TOP_BUTTON);

		relContainer.addView(seekTop, seekTopParams);

		// The bottom column stacks the bottom button above the bar and is pinned to the root's
		// bottom edge.
		LinearLayout barContainer = new LinearLayout(context);
		LayoutParams barContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		barContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		barContainer.setFocusable(false);
		barContainer.setFocusableInTouchMode(false);

		barContainer.setOrientation(LinearLayout.VERTICAL);

		ImageButton button;

		button = new ImageButton(context);
		button.setId(ResourceIds.BOTTOM_BUTTON);
		LinearLayout.LayoutParams buttonParams;
		buttonParams = new LinearLayout.LayoutParams(DimensionUtils.toPixels(context.getResources(), 70), DimensionUtils.toPixels(context.getResources(), 70));
		// Gravity RIGHT places this button at the right side of the vertical column.
		buttonParams.gravity = Gravity.RIGHT;

		button.setBackgroundColor(Color.TRANSPARENT);
		button.setFocusable(false);
		button.setFocusableInTouchMode(false);
		// Left and top padding insets the image toward the bar's corner, mirroring the top
		// button's right and bottom padding.
		button.setPadding(DimensionUtils.toPixels(context.getResources(), 15), DimensionUtils.toPixels(context.getResources(), 15), 0, 0);
		button.setScaleType(ImageView.ScaleType.FIT_XY);
		taskQueue.execute(new CloseButtonLoader9(this, ptcl, handler, button));

		barContainer.addView(button, buttonParams);

		RelativeLayout bottomBar = new RelativeLayout(context);
		bottomBar.setId(ResourceIds.BOTTOM_BAR);
		LinearLayout.LayoutParams bottomBarParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.toPixels(context.getResources(), 85) // height
				);

		bottomBar.setFocusable(false);
		bottomBar.setFocusableInTouchMode(false);

		// The bar's background is a fixed ARGB int rather than a color resource.
		bottomBar.setBackgroundColor(1717986918);

		barContainer.addView(bottomBar, bottomBarParams);

		LinearLayout relAction = new LinearLayout(context);
		relAction.setId(ResourceIds.CTA_LAYOUT);
		// The CTA row is 200 by 55 units, before toPixels, and is centered horizontally at the top
		// of the bar. The progress bar is placed beneath it.
		LayoutParams actionParams = new LayoutParams(DimensionUtils.toPixels(context.getResources(), 200), DimensionUtils.toPixels(context.getResources(), 55));
		actionParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		actionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		actionParams.setMargins(0, 0, 0, 0);

		relAction.setFocusable(false);
		relAction.setFocusableInTouchMode(false);

		bottomBar.addView(relAction, actionParams);

		ImageButton actionBtn = new ImageButton(context);
		actionBtn.setId(ResourceIds.CTA_BUTTON_1);
		// All three CTA buttons use MATCH_PARENT width with weight 1 in the row's default
		// horizontal orientation, so they share its width equally after their 3-unit side margins.
		LinearLayout.LayoutParams actionBtn1Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		actionBtn1Params.setMargins(DimensionUtils.toPixels(context.getResources(), 3), 0, DimensionUtils.toPixels(context.getResources(), 3), 0);
		actionBtn1Params.weight = 1.0f;
		actionBtn.setBackgroundColor(Color.TRANSPARENT);

		actionBtn.setFocusable(false);
		actionBtn.setFocusableInTouchMode(false);
		// The loader is queued before the scale type is set and before the button joins the row.
		// The variable is then reused for the next button, but each loader already holds its own
		// instance.
		taskQueue.execute(new CloseButtonLoader10(this, ptcl, handler, actionBtn));
		actionBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
		relAction.addView(actionBtn, actionBtn1Params);

		actionBtn = new ImageButton(context);
		actionBtn.setId(ResourceIds.CTA_BUTTON_2);
		LinearLayout.LayoutParams actionBtn2Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		actionBtn2Params.setMargins(DimensionUtils.toPixels(context.getResources(), 3), 0, DimensionUtils.toPixels(context.getResources(), 3), 0);
		actionBtn2Params.weight = 1.0f;
		actionBtn.setBackgroundColor(Color.TRANSPARENT);

		actionBtn.setFocusable(false);
		actionBtn.setFocusableInTouchMode(false);
		taskQueue.execute(new CloseButtonLoader11(this, ptcl, handler, actionBtn));
		actionBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
		relAction.addView(actionBtn, actionBtn2Params);

		actionBtn = new ImageButton(context);
		actionBtn.setId(ResourceIds.CTA_BUTTON_3);
		LinearLayout.LayoutParams actionBtn3Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		actionBtn3Params.setMargins(DimensionUtils.toPixels(context.getResources(), 3), 0, DimensionUtils.toPixels(context.getResources(), 3), 0);
		actionBtn3Params.weight = 1.0f;
		actionBtn.setBackgroundColor(Color.TRANSPARENT);

		actionBtn.setFocusable(false);
		actionBtn.setFocusableInTouchMode(false);
		taskQueue.execute(new CloseButtonLoader12(this, ptcl, handler, actionBtn));
		actionBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
		relAction.addView(actionBtn, actionBtn3Params);

		SeekBar seek = new SeekBar(context);
		seek.setId(ResourceIds.PROGRESS_BAR);
		RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, // width
				LayoutParams.WRAP_CONTENT);// height
		// The progress bar sits under the CTA row, with 35-unit insets on each side.
		seekParams.addRule(RelativeLayout.BELOW, ResourceIds.CTA_LAYOUT);
		seekParams.setMargins(DimensionUtils.toPixels(context.getResources(), 35), 0, DimensionUtils.toPixels(context.getResources(), 35), 0);
		seek.setFocusable(false);
		seek.setFocusableInTouchMode(false);

		bottomBar.addView(seek, seekParams);

		TextView txt = new TextView(context);
		txt.setId(ResourceIds.TIME_TEXT);
		RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, // width
				LayoutParams.WRAP_CONTENT);// height
		// The time label is aligned with the progress bar's bottom and left edges.
		txtParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.PROGRESS_BAR);
		txtParams.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.PROGRESS_BAR);
		txtParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		txtParams.setMargins(DimensionUtils.toPixels(context.getResources(), 3), 0, 0, 0);
		// Initial text shown before any playback time is written to the TIME_TEXT view.
		txt.setText("0:00");
		txt.setFocusable(false);
		txt.setFocusableInTouchMode(false);

		bottomBar.addView(txt, txtParams);

		// The bottom column is added last, so it is drawn above the surface and the top controls.
		relContainer.addView(barContainer, barContainerParams);

		return relContainer;
	}

}
