/*
 * Maps view callbacks onto PostitialCallbacks: onShown reports a cancelled launch, while onHidden
 * reports a started launch and then done, in that order.
 */
package com.welrenex;

public class PostitialMonitor2 implements ViewCallback{

	public final PostitialCallbacks cbs;
	public final AdLifecycleManager next;
	
	public PostitialMonitor2(AdLifecycleManager adViewWrapper, PostitialCallbacks cbs) {
		this.next = adViewWrapper;
		this.cbs = cbs;
	}

	@Override
	public void onShown() {
		AdLifecycleManager.getLog().info("postitial onRecentTaskPressed triggered monitor");
		cbs.onLaunchCancelled();
	}

	@Override
	public void onHidden() {
		AdLifecycleManager.getLog().info("postitial onHomePressed triggered monitor");
	
		
		cbs.onLaunchStarted();
		cbs.done();
		
		
	}

	
	
}
