package com.welrenex;

/**
 * Marker interface.
 */
public interface Marker {

}
