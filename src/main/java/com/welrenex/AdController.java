/*
 * Declares the operations an ad controller offers: starting, stopping and loading a page for a
 * slot config, reporting a failed slot, showing a list of slots, dismiss, stop and resume, setting
 * a Boolean callback, and reading its status and property store.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.List;

public interface AdController {

    void onAdReady(AdPlacementType type);

    void startAd(AdSlotConfig config, int height, AdPlacementType type, String URL, int baseDelay);

    void loadPage(AdSlotConfig config, int height, String url, int baseDelay);

    void slotFailed(AdSlotConfig config, int adType, String cv, int pi);

    void setCallback(Mapper<Void, Boolean> callback);

    void showAds(List<Integer> slots, AdPlacementType type);

    AdConfigLoader.ClientState getStatus();

    void stopAd(AdSlotConfig config, int height, AdPlacementType type, String URL, int baseDelay);

    void dismiss();

    void stop();

    MutableStore<String, Serializable> getProperties();

    void resume();
}
