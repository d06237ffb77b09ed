/*
 * An empty class with no members.
 */
package com.welrenex;

public class EmptyBase {
}
