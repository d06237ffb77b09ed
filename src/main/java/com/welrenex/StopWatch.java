package com.welrenex;

/**
 * StopWatch is a class to be used to analyze performance.
 * 
 * It must be started before getting the time and may be reset for use again
 */
public class StopWatch {

	public StopWatch() {
		reset();
	}

	public long startTime;
	public long stopTime;

	public long getTime() {

		if (startTime < 0) {
			throw new IllegalStateException(
					"<StopWatch><3>You must start the StopWatch to get a time!");
		}

		// Not stopped yet: report the milliseconds elapsed so far.
		if (stopTime < 0) {
			return System.currentTimeMillis() - startTime;
		}

		return stopTime - startTime;
	}

	/**
	 * -1 marks a time as not yet set; getTime and start test for this.
	 */
	public void reset() {
		startTime = -1;
		stopTime = -1;
	}


	public void start() {

		if (startTime > 0) {
			throw new IllegalStateException(
					"<StopWatch><1>You have already started the StopWatch!");
		}

		startTime = System.currentTimeMillis();
	}

}
