/*
 * Empty abstract base that leaves the whole ValueSupplier contract to its subclasses.
 */
package com.welrenex;

public abstract class AbstractValueConverter<Value> implements ValueSupplier<Value> {

}
