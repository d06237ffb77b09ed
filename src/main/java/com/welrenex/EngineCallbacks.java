package com.welrenex;

/**
 * What a render engine tells the loader that built it: the ad loaded, the ad clicked.
 */
public interface EngineCallbacks extends AdEventListener5 {
}
