/*
 * When run, reports adLoaded to the owning overlay presenter's events listener, and does nothing
 * if no listener is set.
 */
package com.welrenex;

public class AdLoadedNotifier implements Runnable {

	public final OverlayAdPresenter owner;

	public AdLoadedNotifier( OverlayAdPresenter holder ) {
		owner = holder ;
	}

	@Override
	public void run() {
		if(OverlayAdPresenter.getEventsListener(owner) != null ){
			OverlayAdPresenter.getEventsListener(owner).adLoaded();
		}
	}
}
