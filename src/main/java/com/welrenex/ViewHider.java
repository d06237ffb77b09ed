/*
 * Runnable that hides the tracker's controls and volume bar by setting both to GONE.
 */
package com.welrenex;

import android.view.View;

public class ViewHider implements Runnable {

	public final VideoProgressTracker holder;

	public ViewHider(VideoProgressTracker holder) {
		this.holder=holder;
	}
	
	@Override
	public void run() {
		holder.controls.setVisibility(View.GONE);
		holder.volumeBar.setVisibility(View.GONE);

	}
}
