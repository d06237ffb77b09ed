package com.welrenex;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.concurrent.Executor;

/**
 * A view in its own window over every app (an application overlay, which needs the draw-over-apps
 * permission): the postitial ad and the black blanking screen. Show and hide run on the main
 * thread; the show callbacks run on the executor. The listener hears when the system takes the
 * window away while it is shown.
 */
public class Overlay implements View.OnAttachStateChangeListener {

	public static final Logger LOG = LoggerFactory.getLogger(Overlay.class);

	public enum TouchMode {
		/** The window takes touches and is opaque. */
		TOUCHABLE_NOT_TRANSPARENT
	}

	public final Context context;
	public final View contentView;
	public final TouchMode touchMode;
	public final boolean focusable;
	public final Executor executor;
	public final Mapper<Void, Void> listener;
	public final WindowManager windowManager;

	public int left, top, width, height, topMargin, bottomMargin;
	public int orientation = Configuration.ORIENTATION_UNDEFINED;
	public boolean showing;
	public Mapper<Void, Void> onHidden;

	public Overlay(Context context, View contentView, TouchMode touchMode, boolean focusable, Executor executor, Mapper<Void, Void> listener) {
		this.context = context;
		this.contentView = contentView;
		this.touchMode = touchMode;
		this.focusable = focusable;
		this.executor = executor;
		this.listener = listener;
		this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		contentView.addOnAttachStateChangeListener(this);
	}

	public static Logger getLogger() {
		return LOG;
	}

	public static WindowManager.LayoutParams buildLayoutParams(Overlay overlay, int orientation) {
		int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
		int flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | (overlay.focusable ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		int height = overlay.height;
		if (height == ViewGroup.LayoutParams.MATCH_PARENT && overlay.topMargin + overlay.bottomMargin > 0) {
			height = overlay.context.getResources().getDisplayMetrics().heightPixels - overlay.top - overlay.topMargin - overlay.bottomMargin;
		}
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(overlay.width, height, type, flags, PixelFormat.OPAQUE);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = overlay.left;
		params.y = overlay.top + overlay.topMargin;
		params.screenOrientation = orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		return params;
	}

	public static int getOrientation(Overlay overlay) {
		return overlay.orientation;
	}

	public static View getContentView(Overlay overlay) {
		return overlay.contentView;
	}

	public static WindowManager getWindowManager(Overlay overlay) {
		return overlay.windowManager;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setTopMargin(int topMargin) {
		this.topMargin = topMargin;
	}

	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	/**
	 * A Configuration orientation; the shown window keeps it, whatever the app behind turns to.
	 */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
		if (showing) {
			contentView.post(new OverlayUpdater(this));
		}
	}

	public void onLayoutUpdated() {
		LOG.info("overlay layout updated, orientation " + orientation);
	}

	public boolean isShowing() {
		return showing;
	}

	public void show() {
		show(null, null);
	}

	/**
	 * onShown hears whether the window could be added (false without the permission); onHidden
	 * hears when this show ends.
	 */
	public void show(final Mapper<Void, Boolean> onShown, Mapper<Void, Void> onHidden) {
		boolean shown = showing;
		if (!showing) {
			try {
				windowManager.addView(contentView, buildLayoutParams(this, orientation));
				showing = shown = true;
				this.onHidden = onHidden;
			} catch (RuntimeException e) {
				LOG.warnError("couldn't show overlay", e);
			}
		}
		if (onShown != null) {
			final boolean result = shown;
			executor.execute(new Runnable() {
				@Override
				public void run() {
					onShown.apply(result);
				}
			});
		}
	}

	public void hide() {
		if (!showing) {
			return;
		}
		showing = false;
		try {
			windowManager.removeView(contentView);
		} catch (RuntimeException e) {
			LOG.warnError("couldn't hide overlay", e);
		}
		final Mapper<Void, Void> hidden = onHidden;
		onHidden = null;
		if (hidden != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					hidden.apply(null);
				}
			});
		}
	}

	/**
	 * Hides the overlay for good: its listener is no longer told anything.
	 */
	public void release() {
		hide();
		contentView.removeOnAttachStateChangeListener(this);
	}

	@Override
	public void onViewAttachedToWindow(View view) {
	}

	@Override
	public void onViewDetachedFromWindow(View view) {
		if (showing) {
			showing = false;
			onHidden = null;
			listener.apply(null);
		}
	}
}
