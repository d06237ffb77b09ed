/*
 * Walks AdManager's offerwall list in order, resolves each entry to its registered adapter by
 * name, and asks that adapter to load. Null entries, and names with no registered adapter, are
 * skipped.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import com.simplecreator.advertisement.BaseOfferwall;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class LoadOfferwallTask implements Runnable {

	@Override
	public void run() {
		AdLog.debug(OfferwallAd.TAG, "Load OfferwallAd 1");

		for (WeightedAd baseAd : AdManager.getOfferwallAdList()) {
			AdLog.debug(OfferwallAd.TAG, "Load baseAd==" + baseAd);
			if (baseAd == null) {
				continue;
			}
			AdLog.debug(OfferwallAd.TAG, "Load baseAd.getAdName==" + baseAd.getAdName());

			AdBase bAdp = (AdBase) AdManager.platformListeners.get(baseAd.getAdName());
			if (bAdp == null) {
				continue;
			}
			// One provider name goes to OfferwallAd's own loader instead of the BaseOfferwall
			// path, so that adapter's Load is not called here.
			if("Tapjoy".equals(bAdp.getAdName())){
				AdLog.debug(OfferwallAd.TAG, "Load TAPJOY");
				OfferwallAd.loadTapjoyOfferwall();
				continue;
			}
			AdLog.debug(OfferwallAd.TAG, "Load baseAd  getAdName 1==" + bAdp.getAdName());
			if (bAdp instanceof BaseOfferwall) {
				AdLog.debug(OfferwallAd.TAG, "Load baseAd  getAdName 2==" + bAdp.getAdName());
				((BaseOfferwall) bAdp).Load();
			}
		}
	}
}
