package com.welrenex;

import android.view.View;

/**
 * A click on the view runs the task.
 */
public class ClickListenerAdapter implements View.OnClickListener {

	public final Runnable task;

	public ClickListenerAdapter(Runnable task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.run();
	}
}
