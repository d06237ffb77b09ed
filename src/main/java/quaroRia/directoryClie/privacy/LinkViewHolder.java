/*
 * View holder for one link row, caching the tv_link text view that LinkAdapter fills with the
 * row's string on bind.
 */
package quaroRia.directoryClie.privacy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simplecreator.app.simple_gp.R;

class LinkViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    final LinkAdapter adapter;

    public LinkViewHolder(LinkAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        textView = itemView.findViewById(R.id.tv_link);
    }
}
