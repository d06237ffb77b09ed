/*
 * Runnable that holds a SeekBarListener reference and does nothing when it runs.
 */
package com.welrenex;

public class EmptyTask3 implements Runnable {
    private final SeekBarListener owner;

    public EmptyTask3(SeekBarListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

    }
}
