/*
 * A SerializableBase subtype that adds no fields or behavior.
 */
package com.welrenex;

public class DefaultAdError extends SerializableBase {

}
