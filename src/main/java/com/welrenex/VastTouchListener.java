/*
 * Handles a release on a VAST companion: it covers the holder with a black layer and a progress
 * layout, fires the click trackers, and tries a deep link. When no deep link is handled, it picks
 * a URL to open from the handler, the request item's placement id or the VAST document, in that
 * order, and starts a VIEW intent 100 ms later. With no URL at all, the covers are removed and the
 * touch is reported as not consumed. Every other action is ignored.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Collection;
import java.util.HashSet;

public class VastTouchListener implements View.OnTouchListener {
    
	public final CompanionAdPresenter companionPresenter;
	public final AdRequestItem requestItem;
    
	public VastTouchListener( final CompanionAdPresenter companionPresenter,  AdRequestItem requestItem) {
    	this.companionPresenter = companionPresenter;
    	this.requestItem=requestItem;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    if (event.getAction() == MotionEvent.ACTION_UP) {
	    	VastAdController.getLog().info("derpderp clicked vast");
	    	
			// The black layer is added before the progress layout, so the progress layout is drawn
			// on top of it.
			RelativeLayout oLayout = (RelativeLayout) new ProgressLayoutFactory(VastAdController.getContext(companionPresenter.owner.owner.owner.mediaAdLoader.adHolder)).createLayout();
			RelativeLayout oLayout22 = new RelativeLayout(VastAdController.getContext(companionPresenter.owner.owner.owner.mediaAdLoader.adHolder));
			oLayout22.setBackgroundColor(Color.BLACK);
			companionPresenter.owner.owner.owner.mediaAdLoader.holder.addView(oLayout22);
			companionPresenter.owner.owner.owner.mediaAdLoader.holder.addView(oLayout);
			
			// A HashSet merges the macro resolver's click URLs with the request item's list and
			// drops duplicates, so a URL present in both fires once. The firing order is not kept.
			Collection<String> trackers = new HashSet<String>();
			trackers.addAll(VastAdController.getMacroResolver(companionPresenter.owner.owner.owner.mediaAdLoader.adHolder).getClickUrls());
			trackers.addAll(requestItem.getAdTypePriorities());
			
			VastAdController.runFireTrackingForClicks(companionPresenter.owner.owner.owner.mediaAdLoader.adHolder, trackers);
	    	
	    	DeepLinkHandler handler = new DeepLinkHandler(VastAdController.getContext(companionPresenter.owner.owner.owner.mediaAdLoader.adHolder), companionPresenter.owner.owner.owner.mediaAdLoader.adHolder.getSafeParams(),VastAdController.getTrackerSender(companionPresenter.owner.owner.owner.mediaAdLoader.adHolder),VastAdController.getRenderEngine(companionPresenter.owner.owner.owner.mediaAdLoader.adHolder), VastAdController.getMacroResolver(companionPresenter.owner.owner.owner.mediaAdLoader.adHolder));
	    	// A handled deep link skips the whole fallback: the covers stay up and true is
	    	// returned.
	    	if(!handler.handleDeepLink(companionPresenter.owner.owner.owner.mediaAdLoader.adHolder.getPointState())){
	    	    	Intent secondInterwebs = null;
	    		if(handler.getClickUrl() != null){
	    			secondInterwebs = new Intent(Intent.ACTION_VIEW, Uri.parse(handler.getClickUrl()));
	    		}
	    		
	    		if(secondInterwebs == null){
	    			VastAdController holder = companionPresenter.owner.owner.owner.mediaAdLoader.adHolder;
	    			// Both the placement id and the document URL first have the render engine's
	    			// placeholders replaced with the point state, then the tracker sender's.
	    			if(requestItem.getPlacementId() != null){
	    				secondInterwebs=new Intent(Intent.ACTION_VIEW, Uri.parse(VastAdController.getTrackerSender(holder).replacePlaceholders(VastAdController.getRenderEngine(holder).replacePlaceholders(requestItem.getPlacementId(), holder.getPointState()))));
	    			}else if(holder.vastDocument.getClickUrl()!=null)
	    				secondInterwebs=new Intent(Intent.ACTION_VIEW, Uri.parse(VastAdController.getTrackerSender(holder).replacePlaceholders(VastAdController.getRenderEngine(holder).replacePlaceholders(holder.vastDocument.getClickUrl(), holder.getPointState()))));
	    		}

	    		// Click trackers have already been sent. With no URL the overlays are removed and the
	    		// touch is reported as not consumed.
	    		if(secondInterwebs == null){
	    			companionPresenter.owner.owner.owner.mediaAdLoader.holder.removeView(oLayout);
	    			companionPresenter.owner.owner.owner.mediaAdLoader.holder.removeView(oLayout22);
	    			return false;
	    		}
		    	
		    	// Starting an activity from a context that is not an Activity needs
		    	// FLAG_ACTIVITY_NEW_TASK. The other two flags keep the opened activity out of
		    	// recents and history.
		    	if(!(VastAdController.getContext(companionPresenter.owner.owner.owner.mediaAdLoader.adHolder) instanceof Activity)){
		    		secondInterwebs.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		secondInterwebs.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		    		secondInterwebs.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		    	}
		    	
		    	SafeHandler h=new SafeHandler();
		    	
		    	h.postDelayed(new DeferredActivityStarterTask(this, secondInterwebs), 100L);
	    	}
		    	
	        return true;
	    }
	    return false;
	}
}
