/*
 * Runnable that holds an ad task but does nothing when run.
 */
package com.welrenex;

public class EmptyTask implements Runnable {


    public final AdTask task;

    public EmptyTask(AdTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        //intentionally empty
    }


}
