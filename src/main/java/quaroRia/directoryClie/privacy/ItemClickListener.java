/*
 * Row click listener that forwards the row position captured at bind time to the adapter's item
 * listener, doing nothing when none is set.
 */
package quaroRia.directoryClie.privacy;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final LinkAdapter adapter;
    final int position;

    ItemClickListener(LinkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position);
        }
    }
}
