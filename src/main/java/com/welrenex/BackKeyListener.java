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
		
        // Checks the key code and action, so only key-up calls callCloseAd.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    OverlayAdPresenter.callCloseAd(owner);
         }
		// Returns false so the event is not consumed and still reaches other handlers.
		return false;
	}


}
