package com.welrenex;

/**
 * Runnable that passes a stored result to a consumer Mapper when it runs, discarding the Mapper's
 * return value.
 */
public final class ResultDeliveryTask implements Runnable {
    private final Mapper consumer;
    private final Result result;

    public ResultDeliveryTask(final Mapper consumer, final Result result) {
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public void run() {
        consumer.apply(result);
    }
}
