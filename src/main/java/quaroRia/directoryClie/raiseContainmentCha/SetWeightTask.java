package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

/**
 * Applies one weight to the named ad in all five lists and turns its platform on or off to match.
 */
final class SetWeightTask implements Runnable {

	final String sAdType;
	final int iWeight;

	SetWeightTask(String s, int i) {
		sAdType = s;
		iWeight = i;
	}

	public void run() {
		try {
			// Only adListFive is persisted. The other four lists change in memory only.
			WeightedAd adInfo = AdRegistry.findOrCreateAdInfo(AdRegistry.adListFive, sAdType);
			adInfo.setWeight(iWeight);
			AdLog.info(AdManager.logTag, "SetAdViewWeight  serviceAdList==: " + AdRegistry.adListFive);
			if (null != AdRegistry.adListFive) {
				AdManager.saveAdList(AdRegistry.adListFive);
			}
			adInfo = AdRegistry.findOrCreateAdInfo(AdRegistry.adListOne, sAdType);
			adInfo.setWeight(iWeight);

			adInfo = AdRegistry.findOrCreateAdInfo(AdRegistry.adListTwo, sAdType);
			adInfo.setWeight(iWeight);

			adInfo = AdRegistry.findOrCreateAdInfo(AdRegistry.adListThree, sAdType);
			adInfo.setWeight(iWeight);

			// The platform lookup uses the entry from adListFour.
			adInfo = AdRegistry.findOrCreateAdInfo(AdRegistry.adListFour, sAdType);
			adInfo.setWeight(iWeight);
			AdBase ap = (AdBase) AdRegistry.platformListeners.get(adInfo.getAdName());

			if (ap != null) {
				// A weight of zero or less disables the platform. A positive weight starts it only
				// when it is currently disabled, so repeated calls do not re-request.
				if (adInfo.getWeight() > 0) {
					AdLog.info(AdManager.logTag, "setWeightHas   adname :" + ap.getPlacementKey());
					if (!ap.isEnabled()) {
						ap.setEnabled(true);
						BannerController.initBanner(ap);
						ap.prepareAd(AdManager.activityHelper);
						ap.requestAd(AdManager.activityHelper);
					}

				} else {
					AdLog.info(AdManager.logTag, "setWeightHas f  adname :" + ap.getPlacementKey());
					ap.setEnabled(false);
				}
			}

		} catch (Exception e) {
			// An exception stops the remaining steps, so lists updated before the failure keep the
			// new weight.
			e.printStackTrace();
			AdLog.info("测试", e.getMessage());
		}
	}
}
