/*
 * Converter for Integer values: convert returns 0 for any input, and reverse returns null after
 * casting its input to Integer.
 */
package com.welrenex;

public class IntegerConverter implements Converter {

    @Override
    public Object reverse(Object object) throws LoadException {
        return serializeInteger((Integer) object);
    }

    @Override
    public Integer convert(Object object) throws LoadException {
        return 0;
    }

    public Object serializeInteger(Integer object) throws LoadException {
        return null;
    }
}
