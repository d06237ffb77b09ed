/*
 * Hands out a sequence number that continues from the value stored under
 * postitial-logevent-sequence, or from 0 if none is stored.
 */
package com.welrenex;

public class LogEventSequence extends AbstractValueConverter<Integer> {
	public final AdClient owner;
	public final MutableStore properties;
	public int sequence;

	public LogEventSequence(final AdClient owner, MutableStore properties) throws RuntimeException, Error, LoadException {
		this.owner = owner;
		this.properties = properties;
	
		try {
			String seq = (String)properties.get("postitial-logevent-sequence");
			if (seq != null) {
				sequence = Integer.parseInt(seq);
			} else {
				sequence = 0;
			}
		} catch (LoadException e) {
			sequence = 0;
			properties.put("postitial-logevent-sequence", String.valueOf(sequence));
		}
	}

	/**
	 * Synchronized so that concurrent callers get distinct values. With 7 stored, the first call
	 * returns 8 and gives 8 to a LogEventSequenceTask on the client's executor.
	 */
	@Override
	public synchronized Integer get() {
		sequence++;
		final int curSequence = sequence;
		AdClient.getExecutor(owner).execute(new LogEventSequenceTask(this, curSequence));
		return sequence;
	}	
}
