/*
 * Contract an ad view offers its loader: placement and ad unit ids, the listener and AdLoader3
 * config, GDPR state, extras, and the hooks setLoadedAd, adLoaded and destroy.
 */
package com.welrenex;

import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.engine.loader.LoadedAd;

import java.util.Map;

public interface AdViewCallbacks {

	public String getPlacementId();

	public void setListener(SerializableBase activitySg);

	public void setConfig(AdLoader3 settings);

	public void adLoaded();

	public void destroy();

	public AdPlacementType getAdSession();

	public GDPRConsent getGdprConsent();

	public GDPR getGdpr();

	public Map<String, String> getExtras();

	public void setLoadedAd(LoadedAd loadedAd);

	public String getAdUnitId();

	public AdLoader3 getConfig();

 
}
