/*
 * Clears both banner flags in AdStateBase, then asks every registered adapter to hide its banner.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import java.util.Iterator;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class HideBannersTask implements Runnable {
	HideBannersTask() {
	}

	public void run() {

		AdLog.info("测试", "隐藏 banner广告>>>");
		AdStateBase.bannerVisible = false;
		// Clearing bannerBlocked lets the next ShowBannerTask get past its blocked check.
		AdStateBase.bannerBlocked = false;
		for (Iterator iterator = AdManager.platformListeners.values().iterator(); iterator.hasNext(); ) {
			AdBase ad = (AdBase) iterator.next();
			AdLog.info("测试", "ad hide " + ad.getAdName());
			ad.hideBanner();
		}
	}
}
