/*
 * Listener bound to one row position. It adds or removes that position in the adapter's checked
 * collection as the box toggles, then reports the position to the adapter's listener in both
 * cases.
 */
package com.welrenex;

import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final RowAdapter adapter;
	public final int position;

	public CheckedChangeListener(final RowAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if (isChecked) {
			RowAdapter.getCheckedPositions(adapter).add(position);
		} else {
			RowAdapter.getCheckedPositions(adapter).remove(position);
		}
		RowAdapter.getListener(adapter).apply(position);
	}
}
