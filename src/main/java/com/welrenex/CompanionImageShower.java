/*
 * Builds an ImageView for the downloaded companion bitmap and places it in the poller's layout,
 * which then replaces everything in the video controller's container. The view takes its size from
 * COMPANION_AD_SIZE_WIDTH and COMPANION_AD_SIZE_HEIGHT when both parse. Otherwise it fills the
 * width and wraps the height.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CompanionImageShower implements Runnable {

	public final Bitmap bitmap;
	public final View.OnClickListener clickListener;
	public final CompanionImageLoader parent;
	
	public CompanionImageShower(CompanionImageLoader host, Bitmap bitmap, View.OnClickListener clickListener ) {
		this.parent = host;
		this.bitmap = bitmap;
		this.clickListener = clickListener;
	}
	
	@Override
	public void run() {
		VideoAdController2.getLogger().info("vastCompanionAd COMPANION_AD_IMAGE = true 2");
		ImageView image = new ImageView(VideoAdController2.getContext(parent.owner.poller.owner.owner.owner.owner));
		image.setImageBitmap(bitmap);
		image.setBackgroundColor(Color.BLACK);
		image.setAdjustViewBounds(true);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setOnClickListener(clickListener);

		ViewGroup.LayoutParams params =null;
		
		// Only the width key selects this branch. Example: "320" and "50" give a 320 by 50 pixel
		// view. A missing or non-numeric height throws inside the try and falls back to full width
		// and wrapped height.
		if (parent.owner.poller.owner.owner.owner.owner.getSafeParams().get("COMPANION_AD_SIZE_WIDTH")!=null){
	        try {
	        	int w = Integer.parseInt((String) parent.owner.poller.owner.owner.owner.owner.getSafeParams().get("COMPANION_AD_SIZE_WIDTH"));
	    		int h = Integer.parseInt((String) parent.owner.poller.owner.owner.owner.owner.getSafeParams().get("COMPANION_AD_SIZE_HEIGHT"));
	    		params = new ViewGroup.LayoutParams(w,h);
	        } catch (Exception e) {
	    		params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
	    				ViewGroup.LayoutParams.WRAP_CONTENT);
	        }
		} else {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);	
		}
		
		image.setLayoutParams(params);
		
		// These RelativeLayout params copy the chosen width and height, including the MATCH_PARENT
		// and WRAP_CONTENT constants.
		RelativeLayout.LayoutParams  reparms = new RelativeLayout.LayoutParams(params.width, params.height);
		
		// Clearing the container first also detaches the layout if it was already a child, because
		// addView rejects a view that still has a parent.
		VideoAdController2.getContainer(parent.owner.poller.owner.owner.owner.owner).removeAllViews();
		parent.owner.poller.owner.layout.addView(image, reparms);
		VideoAdController2.getContainer(parent.owner.poller.owner.owner.owner.owner).addView(parent.owner.poller.owner.layout);
		// Reapplies the layout's own stored params in the container after the add.
		VideoAdController2.getContainer(parent.owner.poller.owner.owner.owner.owner).updateViewLayout(parent.owner.poller.owner.layout, parent.owner.poller.owner.params);
		// Moves the image above the layout's other children.
		image.bringToFront();
	}
}
