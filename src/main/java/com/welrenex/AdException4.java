/*
 * A checked exception type that declares no members of its own.
 */
package com.welrenex;

public class AdException4 extends Exception {

}
