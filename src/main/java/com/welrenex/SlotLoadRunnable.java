package com.welrenex;

import com.welrenex.android.configuration.AdSpec;
import com.welrenex.engine.loader.LoadedAd;

import java.util.Map;

/**
 * Loads one slot for AdLoader2: tries the slot's ad types in their priority order and sets the
 * first ad built, or an error when none is.
 */
public class SlotLoadRunnable implements Runnable {

	public final AdLoader2 owner;
	public final String requestId;
	public final String groupId;
	public final AdSlotConfig slot;
	public final AdCache<AdSlotConfig, ItemSource> sources;
	public final Map<String, String> params;

	public SlotLoadRunnable(AdLoader2 owner, String requestId, String groupId, AdSlotConfig slot,
			AdCache<AdSlotConfig, ItemSource> sources, Map<String, String> params) {
		this.owner = owner;
		this.requestId = requestId;
		this.groupId = groupId;
		this.slot = slot;
		this.sources = sources;
		this.params = params;
	}

	@Override
	public void run() {
		SerializableBase result = new DefaultAdError();
		try {
			AdRequestFactory factory = sources.get(slot).get();
			for (int adType : slot.getValues()) {
				AdSpec spec = AdSpec.forAdType(adType);
				AdListener ad = spec == null ? null : factory.create(spec, params);
				if (ad instanceof BannerAdController) {
					result = new LoadedAd(slot, adType, (BannerAdController) ad);
					break;
				}
				AdLoader2.getLogger().info("slot " + slot.getCode() + " built no ad of type " + adType + ": " + ad);
			}
		} catch (LoadException e) {
			AdLoader2.getLogger().warnError("slot " + slot.getCode() + " of group " + groupId + " failed", e);
		}
		AdLoader2.setResult(owner, result);
	}
}
