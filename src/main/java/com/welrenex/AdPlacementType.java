/*
 * Names the four ad placement kinds: two after-exit variants, interstitial and banner.
 */
package com.welrenex;

public enum AdPlacementType {
    AFTER_EXIT_BACK, AFTER_EXIT_HOME, INTERSTITIAL, BANNER
}
