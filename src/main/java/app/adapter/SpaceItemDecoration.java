/*
 * Adds the same horizontal gap on both sides of each RecyclerView item, using a pixel size read
 * once from a dimension resource.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    /**
     * getDimension returns pixels as a float and the cast truncates, so 8.7 px becomes 8.
     */
    public SpaceItemDecoration(Context context, int dimenRes) {
        this.spacing = (int) context.getResources().getDimension(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int space = this.spacing;
        rect.left = space;
        rect.right = space;
    }
}
