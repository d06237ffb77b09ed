package com.welrenex;

import android.view.View;

/**
 * The postitial's close button closes its ad.
 */
public class CloseButtonListener implements View.OnClickListener {

	public final OverlayAdPresenter presenter;

	public CloseButtonListener(OverlayAdPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		OverlayAdPresenter.callCloseAd(presenter);
	}
}
