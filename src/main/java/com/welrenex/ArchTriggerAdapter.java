/*
 * Maps postitial launch callbacks onto a trigger manager. A launch start shows the blanking, a
 * cancel hides it, a shown event displays the held ad, and idle marks that ad dismissed. The
 * manager holds the ad through a weak reference, so each ad handler checks both the reference and
 * its referent and only logs when either is missing. done has no effect.
 */
package com.welrenex;

import java.lang.ref.WeakReference;

public class ArchTriggerAdapter implements PostitialCallbacks{
	
	
	private final ArchTriggerManager parent;
	public ArchTriggerAdapter(ArchTriggerManager parent){
		this.parent=parent;
	}

	@Override
	public void onLaunchStarted() {
		ArchTriggerManager.getLog().info("archTrigger triggerDetermining");
		// Blanking goes up as soon as a launch starts, before it is known whether the ad will
		// show; onLaunchCancelled takes it down again.
		ArchTriggerManager.runShowBlanking(parent);
	}

	@Override
	public void onLaunchCancelled() {
		ArchTriggerManager.getLog().info("archTrigger triggerNoShow");
		ArchTriggerManager.runHideBlanking(parent);
		
	}

	@Override
	public void onIdle() {
		ArchTriggerManager.getLog().info("archTrigger triggerLifecycleEnd");
		
		// A null reference and a reference whose ad has been collected are separate cases and are
		// logged differently.
		WeakReference<PostitialAd> postitial= ArchTriggerManager.getAdRef(parent);
		
		if (postitial!=null){
			PostitialAd myPostitial=postitial.get();
			if (myPostitial!=null){
				ArchTriggerManager.getLog().info("wasn't null");
				// Marking the ad dismissed does not clear the manager's reference, so a later
				// onLaunchShown can still reach the same ad.
				myPostitial.markDismissed();
			}else{
				ArchTriggerManager.getLog().info("myPostitial is null");
			}
		}else{
			ArchTriggerManager.getLog().info("postitial ref null " + postitial);
		}
	}

	@Override
	public void onLaunchShown() {
		ArchTriggerManager.getLog().info("archTrigger triggerShow");
		


		WeakReference<PostitialAd> postitial= ArchTriggerManager.getAdRef(parent);
		if (postitial!=null){
			PostitialAd myPostitial=postitial.get();
			if (myPostitial!=null){
				ArchTriggerManager.getLog().info("wasn't null");
				myPostitial.show();
				// The reference is cleared after show, so a later onLaunchShown does nothing for the
				// same ad; onIdle leaves the reference set.
				ArchTriggerManager.setAdRef(parent,null);
			}else{
				ArchTriggerManager.getLog().info("myPostitial is null");
			}
		}else{
			ArchTriggerManager.getLog().info("postitial ref null " + postitial);
		}
	}

	@Override
	public void done() {
		
	}
	
	
}
