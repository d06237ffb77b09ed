package com.welrenex;

/**
 * Marks an activity that shows an ad.
 */
public interface ActivityAdListener {
}
