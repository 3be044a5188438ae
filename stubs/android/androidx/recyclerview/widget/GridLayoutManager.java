// Stand-in for androidx.recyclerview.widget.GridLayoutManager (SpanSizeLookup = c, its lookup field = M).
package androidx.recyclerview.widget;

import android.content.Context;

/** Rows of spanCount cells; position p takes M.c(p) cells (1 without a lookup) and wraps to the next row when it does not fit. */
public class GridLayoutManager extends LinearLayoutManager {
    public c M;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        spans = spanCount;
    }

    public void setSpanSizeLookup(c spanSizeLookup) {
        M = spanSizeLookup;
    }

    public c getSpanSizeLookup() {
        return M;
    }

    @Override
    int spanSize(int position) {
        return M == null ? 1 : M.c(position);
    }

    /** SpanSizeLookup under its obfuscated name: c(position) is the span size. */
    public abstract static class c {
        public abstract int c(int position);
    }

    public abstract static class SpanSizeLookup extends c {
        public abstract int getSpanSize(int position);

        @Override
        public int c(int position) {
            return getSpanSize(position);
        }
    }
}
