package com.welrenex;

/**
 * Has no members; only its type or identity can matter.
 */
public class EmptyMarker {

}
