/*
 * Reads the current string from the load attempt's delegate each time get is called, rather than
 * caching it.
 */
package com.welrenex;

public class StringSupplier extends AbstractValueConverter<String> {
    public final AdLoadAttempt source;

    public StringSupplier(AdLoadAttempt adLoadAttempt) {
        source = adLoadAttempt;
    }

    @Override
    public String get() throws LoadException {
        return AdLoadAttempt.getDelegate(source).getValue();
    }
}
