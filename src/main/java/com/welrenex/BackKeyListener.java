package com.welrenex;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener{

	public final OverlayAdPresenter owner;
	
	public BackKeyListener(OverlayAdPresenter owner){
		this.owner=owner;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		
        // Checks only the key code, so both key-down and key-up call callCloseAd.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                    OverlayAdPresenter.callCloseAd(owner);
         }
		// Returns false so the event is not consumed and still reaches other handlers.
		return false;
	}


}
