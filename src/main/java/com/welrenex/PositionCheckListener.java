/*
 * Per-row checkbox listener that keeps the adapter's checked positions in step with the box, tells
 * the adapter's listener which row changed and invalidates the list so rows redraw.
 */
package com.welrenex;

import android.widget.CompoundButton;

public class PositionCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    public final RowAdapter adapter;
    public final int position;

    public PositionCheckListener(RowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RowAdapter.getLogger().info("checked " + isChecked);
        if (isChecked) {
            // Each listener is bound to a single row position, so a toggle only changes the entry
            // for that row.
            RowAdapter.getCheckedPositions(adapter).add(position);
        } else {
            RowAdapter.getCheckedPositions(adapter).remove(position);
        }
        RowAdapter.getListener(adapter).apply(position);
        // Runs after the checked positions are updated, so redrawn rows see the new state.
        adapter.notifyDataSetInvalidated();
    }
}
