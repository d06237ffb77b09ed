package com.simplecreator.advertisement;

/**
 * An adapter that also serves an offerwall.
 */
public interface BaseOfferwall {
    void Init();

    void Load();

    boolean IsOfferwallReady();

    void ShowOfferwallAd();
}
