/*
 * Hosts one WelreNexBannerView that fills the whole layout, and registers an attach-state listener
 * on itself at construction so that this listener receives attach and detach events. setShowable
 * replaces the hosted banner, and the static getters expose that banner and the class logger.
 */
package com.welrenex.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.ShowOnAttachListener;
import com.welrenex.ViewAttachListener;

public class WaitToShowViewHolder extends RelativeLayout {
	

	public WelreNexBannerView bannerView;
	
	
	public WaitToShowViewHolder(Context context) {
		super(context);
		addOnAttachStateChangeListener(new ViewAttachListener(this));
	}

	
	/**
	 * Removes any previous child before adding the new one, so the holder keeps only one banner,
	 * stretched to MATCH_PARENT in both directions.
	 */
	public void setShowable(WelreNexBannerView bannerView ) {
		removeAllViews();
		this.bannerView = bannerView;
		addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}



	public WaitToShowViewHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		addOnAttachStateChangeListener(new ViewAttachListener(this));
		
	}



	public WaitToShowViewHolder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Unlike the other two constructors, this one registers a ShowOnAttachListener rather than
		// a ViewAttachListener.
		addOnAttachStateChangeListener(new ShowOnAttachListener(this));
	}

	public static final Logger logger = LoggerFactory.getLogger(WaitToShowViewHolder.class);

	public static WelreNexBannerView getBannerView(WaitToShowViewHolder holder) {
		return holder.bannerView;
	}

	public static Logger getLogger() {
		return logger;
	}

	public void shown() {
		//do nothing
	}
	

}
