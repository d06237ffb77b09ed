package com.welrenex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Rows of a ChoiceDialog: plain text rows for a single choice, check boxes for a multiple one. A
 * multiple choice is locked: a row change only marks the row, and the dialog's Ok sends the marks.
 */
public class RowAdapter extends BaseAdapter {

	public static final Logger LOG = LoggerFactory.getLogger(RowAdapter.class);
	public final List<ChoiceItem> items = new ArrayList<>();
	public final Set<Integer> checked = new TreeSet<>();
	public boolean multiSelect;
	public Mapper<Void, Integer> selectCallback;

	public static Logger getLogger() {
		return LOG;
	}

	public static Set<Integer> getCheckedPositions(RowAdapter adapter) {
		return adapter.checked;
	}

	public static Mapper<Void, Integer> getListener(RowAdapter adapter) {
		return adapter.selectCallback;
	}

	public void setItems(List<ChoiceItem> list, boolean multiselect) {
		items.clear();
		items.addAll(list);
		checked.clear();
		multiSelect = multiselect;
		notifyDataSetChanged();
	}

	public void setSelectCallback(Mapper<Void, Integer> callback) {
		selectCallback = callback;
	}

	public Set<Integer> getCheckedPositions() {
		return checked;
	}

	public Set<Integer> getSelectedPositions() {
		return checked;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public boolean isLocked() {
		return multiSelect;
	}

	public void check(int position) {
		checked.add(position);
		notifyDataSetChanged();
	}

	public void uncheck(int position) {
		checked.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ChoiceItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).id;
	}

	@Override
	public boolean isEnabled(int position) {
		return items.get(position).enabled != 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoiceItem item = items.get(position);
		TextView row;
		if (multiSelect) {
			CheckBox box = new CheckBox(parent.getContext());
			box.setChecked(checked.contains(position));
			box.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
			row = box;
		} else {
			row = new TextView(parent.getContext());
		}
		row.setText(item.text);
		row.setEnabled(item.enabled != 0);
		row.setTextColor(item.enabled != 0 ? 0xFFFFFFFF : 0xFF888888);
		row.setPadding(24, 24, 24, 24);
		return row;
	}
}
