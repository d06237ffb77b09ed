package quaroRia.directoryClie.raiseContainmentCha;

import com.simplecreator.advertisement.BaseOfferwall;

import java.util.Iterator;

import engine.runtime.app.GameActivity;
import engine.runtime.app.GameContext;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class InitAdsTask implements Runnable {

	@Override
	public void run() {
		// Refreshed before init because other tasks read AdManager.activityHelper.
		AdManager.activityHelper = (GameActivity) GameContext.getCurrentActivity();
		Iterator s_iter = AdManager.platformListeners.values().iterator();

		while (s_iter.hasNext()) {
			AdBase ad = (AdBase) s_iter.next();
			AdLog.info(OfferwallManager.TAG, "Init: ad.getAdName()==" + ad.getPlacementKey());
			// Only offerwall platforms are initialised here.
			if (ad instanceof BaseOfferwall) {
				((BaseOfferwall) ad).Init();
			}
		}
	}
}
