/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package com.welrenex;

public interface Marker3 {
}
