/*
 * Reads the cached server config and ad keys, registers splash ad providers and initialises them.
 * The stored JSON is loaded from preferences into the splash manager. Then AdManager's two key
 * holders are filled through splashManager.getValue. Providers are registered in
 * splashManager.adMap only when their app id is non-empty, and initAd is called on each registered
 * entry. PrefsStore.init must run before the preference read, since that read depends on it.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Iterator;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;
import quaroRia.directoryClie.raiseContainmentCha.adapter.PangolinAdProvider;
import quaroRia.directoryClie.raiseContainmentCha.adapter.TopOnAdapter;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.prefs.PrefsStore;

class LoadConfigTask implements Runnable {

	final SplashAdManager splashManager;
	final Activity activity;

	LoadConfigTask(SplashAdManager blockingsplashadmanager, Activity activity) {
		splashManager = blockingsplashadmanager;
		this.activity = activity;
	}

	@Override
	public void run() {

		PrefsStore.init(splashManager.getActivity());
		// Falls back to an empty string when nothing was cached under that key.
		splashManager.configJson = PrefsStore.getPreferences().getString("dataFromServer", "");
		AdLog.verbose(SplashAdManager.TAG, "缓存的json ---" + splashManager.configJson);

		// Each key is looked up by config name plus a placement name. The placement names match
		// the adMap keys registered below, one per splash slot.
		AdManager.pangolinKeys.appId = splashManager.getValue("pangolin_app_id", "Pangolin", activity);
		AdManager.pangolinKeys.startScreenKey = splashManager.getValue("pangolin_startscreen_id_high", "Pangolin", activity);
		AdManager.pangolinKeys.extraKeyOne = splashManager.getValue("pangolin_startscreen_id_medium", "Pangolin_Second", activity);
		AdManager.pangolinKeys.extraKeyTwo = splashManager.getValue("pangolin_startscreen_id_low", "Pangolin_Third", activity);
		AdManager.pangolinKeys.extraKeyThree = splashManager.getValue("pangolin_startscreen_id4", "Pangolin_Fourth", activity);
		AdManager.pangolinKeys.extraKeyFour = splashManager.getValue("pangolin_startscreen_id5", "Pangolin_Fifth", activity);

		AdManager.toponKeys.appId = splashManager.getValue("topon_app_id", "TopOn", activity);
		AdManager.toponKeys.appKey = splashManager.getValue("topon_app_key", "TopOn", activity);

		AdManager.toponKeys.startScreenKey = splashManager.getValue("topon_splash_id", "TopOn", activity);

		// TextUtils.isEmpty treats null and an empty string alike, so a missing app id skips all
		// five placements of this provider.
		if (!TextUtils.isEmpty(AdManager.pangolinKeys.appId)) {
			splashManager.adMap.put("Pangolin",new PangolinAdProvider().setPlacementKey("Pangolin"));
			splashManager.adMap.put("Pangolin_Second",new PangolinAdProvider().setPlacementKey("Pangolin_Second"));
			splashManager.adMap.put("Pangolin_Third",new PangolinAdProvider().setPlacementKey("Pangolin_Third"));
			splashManager.adMap.put("Pangolin_Fourth",new PangolinAdProvider().setPlacementKey("Pangolin_Fourth"));
			splashManager.adMap.put("Pangolin_Fifth",new PangolinAdProvider().setPlacementKey("Pangolin_Fifth"));
		}

		if (!TextUtils.isEmpty(AdManager.toponKeys.appId)) {
			// The entry is keyed by the adapter's own name rather than a literal, and the
			// singleton instance itself is stored.
			splashManager.adMap.put(TopOnAdapter.getInstance().getAdName(),TopOnAdapter.getInstance());
		}

		for (Iterator iterator = splashManager.adMap.values().iterator(); iterator.hasNext(); ) {
			AdBase p = (AdBase) iterator.next();
			// Skips null entries and one placement name, which this loop leaves uninitialised.
			if (p != null && !p.getAdName().equals("Sigmob_First")) {
				p.initAd(activity);
			}
		}
	}
}
