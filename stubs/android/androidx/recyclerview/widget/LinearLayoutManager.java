// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: one item per row (vertical) or per column (horizontal).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Adapter position of the first item in view, or -1 when nothing is laid out. */
    public int findFirstVisibleItemPosition() {
        return rv == null ? -1 : rv.firstVisible();
    }
}
