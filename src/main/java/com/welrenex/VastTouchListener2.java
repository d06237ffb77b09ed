/*
 * Captures where a tap on a companion ad lands, for click tracking. On ACTION_DOWN it resets the
 * VAST controller's state and stores the touch point both in ad coordinates and on screen. On
 * ACTION_UP it stores both up points, passes all four points to the controller, and logs the ad
 * size and the points. It always returns false, which leaves the event unconsumed.
 */
package com.welrenex;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public class VastTouchListener2 implements View.OnTouchListener {
	
	public PointF downPoint;
	public PointF upPoint;
	public PointF downRawPoint;
	public PointF upRawPoint;
	public final CompanionAdRenderer host;
	
	public VastTouchListener2(CompanionAdRenderer renderer) {
		host=renderer;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		VastAdController.getLog().info("touch crash 2");
		switch(event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			VastAdController.reinitState(host.renderState.videoStart.owner.owner);
			downPoint = VastAdController.touchPointOf(host.renderState.videoStart.owner.owner, v, event);
			downRawPoint = ClickTracker.toScreenPoint(v, event);
			break;
			
		// If no ACTION_DOWN was seen, the down points passed here are null or are left over from
		// an earlier tap.
		case MotionEvent.ACTION_UP:
			upPoint=VastAdController.eventPointOf(host.renderState.videoStart.owner.owner, v, event);
			upRawPoint = ClickTracker.toScreenPoint(v, event);
			VastAdController.applyClickPoints(host.renderState.videoStart.owner.owner, downPoint, upPoint, downRawPoint, upRawPoint);
			
			VastAdController.getLog().info("touch crash 8");
			VastAdController.getLog().info("VastRenderEngine adContent width: "
				+ VastAdController.adWidthOf(host.renderState.videoStart.owner.owner)
				+ ", height: "
				+ VastAdController.adHeightOf(host.renderState.videoStart.owner.owner));
			
			VastAdController.getLog().info("VastRenderEngine touch coord relative to ad content. Down: " + downPoint + ", up: " + upPoint);
			break;
		}
		return false;
	}

}
