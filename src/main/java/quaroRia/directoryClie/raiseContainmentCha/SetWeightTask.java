/*
 * Applies one weight to the named ad type across AdManager's five ad lists and saves only the
 * fifth list. It then enables or disables the matching adapter.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class SetWeightTask implements Runnable {

	final String sAdType;
	final int iWeight;

	SetWeightTask(String s, int i) {
		sAdType = s;
		iWeight = i;
	}

	public void run() {
		try {
			WeightedAd adInfo = AdManager.findOrCreateAdInfo(AdManager.adListFive, sAdType);
			adInfo.setWeight(iWeight);
			AdLog.info(AdManager.logTag, "SetAdViewWeight  serviceAdList==: " + AdManager.adListFive);
			if (null != AdManager.adListFive) {
				AdManager.saveAdList(AdManager.adListFive);
			}
			adInfo = AdManager.findOrCreateAdInfo(AdManager.adListOne, sAdType);
			adInfo.setWeight(iWeight);

			adInfo = AdManager.findOrCreateAdInfo(AdManager.adListTwo, sAdType);
			adInfo.setWeight(iWeight);

			adInfo = AdManager.findOrCreateAdInfo(AdManager.adListThree, sAdType);
			adInfo.setWeight(iWeight);

			adInfo = AdManager.findOrCreateAdInfo(AdManager.adListFour, sAdType);
			adInfo.setWeight(iWeight);
			// Only the entry from the last list is used here, and its name picks the adapter.
			AdBase ap = (AdBase) AdManager.platformListeners.get(adInfo.getAdName());

			if (ap != null) {
				// A positive weight changes nothing if the adapter is already enabled. Otherwise
				// the adapter is enabled, its banner is set up, and an ad is prepared and
				// requested. A weight of zero or less disables it.
				if (adInfo.getWeight() > 0) {
					AdLog.info(AdManager.logTag, "setWeightHas   adname :" + ap.getAdName());
					if (!ap.isEnabled()) {
						ap.setEnabled(true);
						BannerController.initBanner(ap);
						ap.prepareAd(AdManager.activityHelper);
						ap.requestAd(AdManager.activityHelper);
					}

				} else {
					AdLog.info(AdManager.logTag, "setWeightHas f  adname :" + ap.getAdName());
					ap.setEnabled(false);
				}
			}

		} catch (Exception e) {
			// An exception in any step skips every step after it and is only logged.
			e.printStackTrace();
			AdLog.info("测试", e.getMessage());
		}
	}
}
