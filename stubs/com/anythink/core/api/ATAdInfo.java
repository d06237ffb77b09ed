// Stand-in for the TopOn ad SDK's ATAdInfo: which ad unit a callback is about.
package com.anythink.core.api;

public class ATAdInfo {
    private final String unitId;

    public ATAdInfo(String unitId) {
        this.unitId = unitId;
    }

    public String printInfo() {
        return "unit " + unitId;
    }
}
