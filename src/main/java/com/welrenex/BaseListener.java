/*
 * An empty root interface that listener types such as AdListener extend.
 */
package com.welrenex;

public interface BaseListener {
}
