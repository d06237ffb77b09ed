/*
 * Abstract KeyCheckingStore subtype that adds no members of its own.
 */
package com.welrenex;

public abstract class EmptyAdResponse extends KeyCheckingStore {

}
