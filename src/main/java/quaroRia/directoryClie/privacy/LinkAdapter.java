/*
 * RecyclerView adapter showing one text row per string in the given list, reading the list by
 * reference for both size and content.
 */
package quaroRia.directoryClie.privacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.simplecreator.app.simple_gp.R;

import java.util.List;

public class LinkAdapter extends RecyclerView.Adapter<LinkViewHolder> {
    private List<String> links;
    private Context context;
    OnItemClickListener onItemClickListener;

    public LinkAdapter(Context context, List<String> links) {
        this.context = context;
        this.links = links;
    }

    /**
     * Can be set or replaced at any time, because each click reads this field when it happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_link without attaching it, leaving RecyclerView to add it to the
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_link, parent, false);
        return new LinkViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(LinkViewHolder holder, int position) {
        holder.textView.setText(links.get(position));
        // A fresh listener holding this position is set on every bind, so a recycled row reports
        // its latest position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
