/*
 * Close-button handler: it tells the activity's listener, if there is one, that close was clicked.
 * Anything the listener throws is logged, and the activity is finished in every case.
 */
package com.welrenex;

import android.view.View;

import com.welrenex.activities.InterstitialActivity;

public class InterstitialCloseListener implements View.OnClickListener {
	
	public final InterstitialActivity activity;
	
	public InterstitialCloseListener(InterstitialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (InterstitialActivity.getListener(activity) != null)
        {
            try
            {
                InterstitialActivity.getListener(activity).onCloseClicked();
            }
            catch (Throwable t)
            {
                InterstitialActivity.getLogger().warnError("ERROR:", t);
            }
        }
        activity.finish();
	}

}
