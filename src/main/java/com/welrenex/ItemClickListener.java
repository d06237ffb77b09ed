/*
 * Handles taps on the choice list. In single-select mode, it sends the row id to the messenger and
 * hides the dialog's overlay. In multi-select mode, it toggles the tapped position between checked
 * and unchecked.
 */
package com.welrenex;

import android.view.View;
import android.widget.AdapterView;

import java.util.Set;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final ChoiceDialog dialog;
    public final ReflectiveMessenger callback;

    public ItemClickListener(ChoiceDialog choiceDialog, ReflectiveMessenger callback2) {
        dialog = choiceDialog;
        callback = callback2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Set<Integer> chosen = ChoiceDialog.getAdapter(dialog).getCheckedPositions();
        if (!ChoiceDialog.getAdapter(dialog).isMultiSelect()) {
            // The row id, not the position, is sent, and the adapter's getItemId decides what id
            // each row carries.
            callback.sendIntMessage((int) id);
            ChoiceDialog.getOverlay(dialog).hide();
        } else if (!chosen.contains(position)) {
            ChoiceDialog.getAdapter(dialog).check(position);
        } else {
            ChoiceDialog.getAdapter(dialog).uncheck(position);
        }
    }
}
