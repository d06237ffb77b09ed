/*
 * Confirm handler for a multi-choice dialog. It collects the adapter's selected positions, sends
 * them with the item count through the messenger, then hides the dialog's overlay.
 */
package com.welrenex;

import android.util.SparseBooleanArray;
import android.view.View;

public class SelectionClickListener implements View.OnClickListener {
	
	public final ChoiceDialog owner;
	public final ReflectiveMessenger listener;

	public SelectionClickListener(ChoiceDialog MultiChoiceDialog,
			ReflectiveMessenger reflectiveCallback) {
		super();
		this.owner = MultiChoiceDialog;
		this.listener = reflectiveCallback;
	}

	public void onClick(View v) {
		SparseBooleanArray basa = new SparseBooleanArray();
		
		for(int i:ChoiceDialog.getAdapter(owner).getSelectedPositions()){
			// Only selected positions are stored, all as true, so an unselected position reads
			// false by default.
			basa.append(i, true);
		}
		
		listener.sendArrayMessage(ChoiceDialog.getAdapter(owner).getCount(), basa);
		
		// The overlay is hidden only after the message is sent, so the listener gets the selection
		// before the dialog goes away.
		ChoiceDialog.getOverlay(owner).hide();
	}
}
