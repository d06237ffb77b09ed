package com.welrenex;

/**
 * Callbacks for ad clicked, impression and dismissed, each given the placement type.
 */
public interface AdEventListener2 {

    public void onClicked(AdPlacementType type);

    public void onImpression(AdPlacementType type);

    public void onDismissed(AdPlacementType type);

}
