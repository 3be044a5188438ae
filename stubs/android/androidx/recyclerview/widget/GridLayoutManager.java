// Stand-in for androidx.recyclerview.widget.GridLayoutManager (with its SpanSizeLookup, held in mSpanSizeLookup).
package androidx.recyclerview.widget;

import android.content.Context;

/** Rows of spanCount cells; position p takes mSpanSizeLookup.getSpanSize(p) cells (1 without a lookup) and wraps to the next row when it does not fit. */
public class GridLayoutManager extends LinearLayoutManager {
    public SpanSizeLookup mSpanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        spans = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    @Override
    int spanSize(int position) {
        return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(position);
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
