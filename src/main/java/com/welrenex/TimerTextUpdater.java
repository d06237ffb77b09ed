/*
 * Writes a minutes:seconds label to the listener's time view when run.
 */
package com.welrenex;

public class TimerTextUpdater implements Runnable {

	public final SeekBarListener holder;
	public final int minutes;
	public final int seconds;

	public TimerTextUpdater( SeekBarListener holder, int minutes, int seconds ) {
		this.holder = holder ;
		this.minutes = minutes ;
		this.seconds = seconds ;
	}

	@Override
	public void run() {
		// Seconds are padded to two digits and minutes don't wrap: 3 and 5 give "3:05", and 75 and
		// 0 give "75:00".
		holder.timeView.setText( String.format("%d:%02d", minutes, seconds));
	}

}
