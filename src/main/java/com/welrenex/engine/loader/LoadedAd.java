package com.welrenex.engine.loader;

import com.welrenex.AdSlotConfig;
import com.welrenex.BannerAdController;
import com.welrenex.SerializableBase;

/**
 * A load's success: the ad built for a slot, with the ad type it was built as.
 */
public class LoadedAd extends SerializableBase {

	public final AdSlotConfig terminationType;
	public final int adType;
	public final BannerAdController ad;

	public LoadedAd(AdSlotConfig terminationType, int adType, BannerAdController ad) {
		this.terminationType = terminationType;
		this.adType = adType;
		this.ad = ad;
	}

	public AdSlotConfig getTerminationType() {
		return terminationType;
	}

	public int getAdType() {
		return adType;
	}

	public BannerAdController getRefreshedAd() {
		return ad;
	}
}
