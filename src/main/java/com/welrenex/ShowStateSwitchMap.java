/*
 * An empty class with no fields or methods, so nothing on it can be called.
 */
package com.welrenex;

public class ShowStateSwitchMap {
}
