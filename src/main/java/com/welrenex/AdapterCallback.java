package com.welrenex;

/**
 * An AdProvider answer that is no ad: the slot's label keeps this device out, or it names no schema.
 */
public interface AdapterCallback extends AdListener {
}
