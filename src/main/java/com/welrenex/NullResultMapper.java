/*
 * A Void-to-Void Mapper that always returns null and only keeps its setup task.
 */
package com.welrenex;

public class NullResultMapper implements Mapper<Void, Void> {

    public final InterstitialSetupTask source;

    @Override
    public Void apply(Void input) {
        return null;
    }

    public NullResultMapper(InterstitialSetupTask source) {
        super();
        this.source = source;
    }

}
