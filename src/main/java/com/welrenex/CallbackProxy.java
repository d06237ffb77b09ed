package com.welrenex;

import java.util.List;

/**
 * The list box a hooked web view shows in place of its own for a &lt;select&gt;.
 */
public interface CallbackProxy {

	void setItems(List<ChoiceItem> items, boolean multiselect);

	void show();
}
