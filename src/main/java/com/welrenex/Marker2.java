/*
 * Empty interface that tags types; ListenerPair implements it.
 */
package com.welrenex;

public interface Marker2 {
}
