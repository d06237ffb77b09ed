/*
 * Stores the current activity in AdManager, then calls Init on each registered adapter that is
 * also a BaseOfferwall. Other adapters are only logged.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import runtime.app.util.HostActivity;

import com.simplecreator.advertisement.BaseOfferwall;

import java.util.Iterator;


import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class InitAdsTask implements Runnable {

	@Override
	public void run() {
		// The cast expects a HostActivity; any other activity type throws ClassCastException here.
		AdManager.activityHelper = (HostActivity) contAtomicSu.getActivity();
		Iterator s_iter = AdManager.platformListeners.values().iterator();

		while (s_iter.hasNext()) {
			AdBase ad = (AdBase) s_iter.next();
			AdLog.info(OfferwallAd.TAG, "Init: ad.getAdName()==" + ad.getAdName());
			if (ad instanceof BaseOfferwall) {
				((BaseOfferwall) ad).Init();
			}
		}
	}
}
