package com.welrenex;

/**
 * Adds nothing; all behaviour comes from SerializableBase.
 */
public class DefaultLoader extends SerializableBase {
}
