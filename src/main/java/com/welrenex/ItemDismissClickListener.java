package com.welrenex;

import android.view.View;

public class ItemDismissClickListener implements View.OnClickListener {

    public final ChoiceDialog holder;

    public final ReflectiveMessenger listener;

    public ItemDismissClickListener(ChoiceDialog chosenItemLayout, ReflectiveMessenger messenger) {

        this.holder = chosenItemLayout;

        listener = messenger;

    }

    @Override
    public void onClick(View arg0) {

        // The close message goes out before the overlay is dismissed.
        listener.sendCloseMessage();

        ChoiceDialog.getOverlay(holder).hide();

    }

}
