/*
 * Runnable that sets a progress bar to GONE, which removes it from layout rather than only hiding
 * it.
 */
package com.welrenex;

import android.view.View;
import android.widget.ProgressBar;

public class ProgressHider implements Runnable {

	public final WebAdView owner;
	public final ProgressBar progressBar;

	public ProgressHider(WebAdView host, ProgressBar prog) {
		owner = host;
		progressBar = prog;
	}

	@Override
	public void run() {
		progressBar.setVisibility(View.GONE);

	}

}
