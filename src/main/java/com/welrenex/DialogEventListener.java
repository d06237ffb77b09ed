/*
 * Adapts ad events for an AdRequestImpl: clicks are ignored, an impression goes to the request's
 * callback, and a dismissal stores ON_DISMISSED as "true" in the session and then calls the
 * listener's onStart.
 */
package com.welrenex;

public class DialogEventListener implements AdEventListener2 {
	public final AdRequestImpl owner;

	public DialogEventListener(AdRequestImpl ownerOrg) {
		owner = ownerOrg;
	}

	@Override
	public void onClicked(AdPlacementType currentEvent) {

	}

	@Override
	public void onImpression(AdPlacementType currentEvent) {
		AdRequestImpl.getLogger().info("post impresssion");
		AdRequestImpl.getCallback(owner).apply(currentEvent);
	}

	@Override
	public void onDismissed(AdPlacementType currentEvent) {
		owner.getSession().put("ON_DISMISSED", "true");
		AdRequestImpl.getListenerOf(owner).onStart();
	}
}
