/*
 * A type that can give a text label through getLabel.
 */
package com.welrenex;

public interface Labeled {
    String getLabel();
}
