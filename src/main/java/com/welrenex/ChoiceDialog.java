/*
 * Full-screen choice list shown in an overlay, with the items above a bar that holds Ok and Cancel
 * buttons. Clicks and selections from the list, the adapter and both buttons all go to the one
 * messenger passed in. The listeners reach the adapter and overlay through the static getters.
 * setItems decides whether the button bar is shown.
 */
package com.welrenex;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.concurrent.Executor;

public class ChoiceDialog implements CallbackProxy {
    public final RowAdapter adapter;
    public final Overlay overlay;
    public Button okButton;
    public Button cancelButton;

    public ChoiceDialog(Context context, ReflectiveMessenger callback, Executor executor) {
        RelativeLayout layout = new RelativeLayout(context);
        ListView view = new ListView(context);
        adapter = new RowAdapter();
        view.setAdapter(adapter);
        okButton = new Button(context);
        cancelButton = new Button(context);
        okButton.setText("Ok");
        cancelButton.setText("Cancel");
        LinearLayout box = new LinearLayout(context);
        box.addView(okButton);
        box.addView(cancelButton);
        // The bar spans the width and wraps its height, and rule 12 pins it to the parent's
        // bottom.
        RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(-1, -2);
        boxParams.addRule(12);
        // A fixed id lets the list below be placed above the bar with rule 2. Changing one without
        // the other breaks the layout.
        box.setId(88);
        layout.addView(box, boxParams);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 10 aligns the list to the parent's top, so the list fills the space between the top
        // and the bar.
        viewParams.addRule(10);
        viewParams.addRule(2, 88);
        layout.addView(view, viewParams);
        // The overlay is touchable and not transparent. Its own callback is a NoOpCallback bound
        // to this dialog.
        overlay = new Overlay(context, layout, Overlay.TouchMode.TOUCHABLE_NOT_TRANSPARENT, true, executor, new NoOpCallback(this));
        okButton.setOnClickListener(new SelectionClickListener(this, callback));
        cancelButton.setOnClickListener(new ItemDismissClickListener(this, callback));
        adapter.setSelectCallback(new ItemSelectCallback(this, callback));
        // opaque black
        layout.setBackgroundColor(-16777216);
        view.setOnItemClickListener(new ItemClickListener(this, callback));
        // A value of -1 means match parent for both width and height, and the overlay is anchored
        // at 0,0, so it covers the whole screen.
        overlay.setWidth(-1);
        overlay.setHeight(-1);
        overlay.setLeft(0);
        overlay.setTop(0);
    }

    public static RowAdapter getAdapter(ChoiceDialog choiceDialog) {
        return choiceDialog.adapter;
    }

    public static Overlay getOverlay(ChoiceDialog choiceDialog) {
        return choiceDialog.overlay;
    }

    @Override
    public void show() {
        overlay.show();
    }

    @Override
    public void setItems(List<ChoiceItem> items, boolean multiselect) {
        adapter.setItems(items, multiselect);
        // Single-select needs no buttons because a tap picks the item at once. A visibility of 8
        // is GONE, so the bar takes no space, and 0 is VISIBLE.
        if (!multiselect) {
            cancelButton.setVisibility(8);
            okButton.setVisibility(8);
        } else {
            cancelButton.setVisibility(0);
            okButton.setVisibility(0);
        }
    }
}
