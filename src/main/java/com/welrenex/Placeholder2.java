/*
 * Empty class with no fields or methods.
 */
package com.welrenex;

public class Placeholder2 {

}
