/*
 * Runs AdContext.process on the held context; a HighlanderException is logged as a warning, and
 * any other exception propagates out of run.
 */
package com.welrenex;

public class JobRunTask implements Runnable {

	public final AdContext jobHolder;

	public JobRunTask(AdContext jobHolder) {
		this.jobHolder = jobHolder;
	}

	@Override
	public void run() {
		try {
			AdContext.process(jobHolder);
		} catch (HighlanderException e) {
			AdContext.getLogger().warnError("Error:", e);
		}
	}
	

}
