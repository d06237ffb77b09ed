package com.welrenex;

/**
 * Callbacks for ad loaded, shown and closed, each given the placement type.
 */
public interface AdEventListener2 {

    public void onLoaded(AdPlacementType type);

    public void onShown(AdPlacementType type);

    public void onClosed(AdPlacementType type);

}
