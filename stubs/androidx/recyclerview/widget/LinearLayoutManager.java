// Stand-in for androidx LinearLayoutManager: lays a RecyclerView's rows out in one vertical column,
// which is how the RecyclerView stand-in shows them.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
