package com.welrenex;

public class DialogEventListener implements AdEventListener2 {
	public final AdRequestImpl owner;

	public DialogEventListener(AdRequestImpl ownerOrg) {
		owner = ownerOrg;
	}

	@Override
	public void onClicked(AdEvent currentEvent) {

	}

	@Override
	public void onImpression(AdEvent currentEvent) {
		AdRequestImpl.getLogger().info("post impresssion");
		AdRequestImpl.getCallback(owner).onImpression(currentEvent);
	}

	@Override
	public void onDismissed(AdEvent currentEvent) {
		// The session is marked before the listener hears of the dismiss, so the listener can
		// already read the mark.
		owner.getSession().put("ON_DISMISSED", "true");
		AdRequestImpl.getListenerOf(owner).onDismissed();
	}
}
