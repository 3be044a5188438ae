// Stand-in for androidx.recyclerview.widget.RecyclerView (with its Adapter, ViewHolder, OnScrollListener, ItemDecoration, State, LayoutManager).
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Binds and lays out only the rows of the adapter that fall in view (plus the layout manager's extra
 * space), so getChildCount() counts visible items. Rows are spanCount cells wide along the cross axis.
 * Every adapter notification re-reads getItemCount() and rebinds the shown rows.
 */
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<ViewHolder> shown = new ArrayList<>();
    private final SparseArray<ArrayList<ViewHolder>> pool = new SparseArray<>();
    /** Main-axis size of the row starting at a position, once measured. */
    private final SparseIntArray rowSizes = new SparseIntArray();
    private final State layoutState = new State();
    private final Runnable dataObserver = () -> {
        stale = true;
        rowSizes.clear();
        requestLayout();
    };
    private boolean stale;
    private int offset;
    private int firstVisible = -1;
    private int lastVisible = -1;
    private int scrollState;
    private float lastTouch;
    private float downMain;
    private float downCross;
    private final int touchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (!"layoutManager".equals(attrs.getAttributeName(i))) {
                continue;
            }
            String name = attrs.getAttributeValue(i);
            if (name.startsWith(".")) {
                name = context.getPackageName() + name;
            } else if (!name.contains(".")) {
                name = RecyclerView.class.getPackage().getName() + "." + name;
            }
            try {
                // Only a constructor taking a Context is used, and only orientation is read here;
                // the library first tries a (Context, AttributeSet, int, int) constructor so the
                // manager reads its own attributes.
                LayoutManager manager = (LayoutManager) Class.forName(name).getConstructor(Context.class).newInstance(context);
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
                manager.orientation = a.getInt(0, LinearLayoutManager.VERTICAL);
                a.recycle();
                setLayoutManager(manager);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Unable to instantiate LayoutManager " + name, ex);
            }
        }
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.observers.remove(dataObserver);
        }
        recycleAll();
        pool.clear();
        offset = 0;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.observers.add(dataObserver);
        }
        dataObserver.run();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.rv = null;
        }
        recycleAll();
        offset = 0;
        layoutManager = layout;
        if (layout != null) {
            layout.rv = this;
        }
        dataObserver.run();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        dataObserver.run();
    }

    /** Names this view, its adapter and layout manager for error messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layoutManager + ", context:" + getContext();
    }

    /** Adapter position of a shown child, or -1. */
    public int getChildAdapterPosition(View child) {
        // A view whose parent is another view gives -1 here, whereas the library throws
        // IllegalArgumentException for it.
        for (ViewHolder holder : shown) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return vertical() ? 0 : offset;
    }

    @Override
    public int computeVerticalScrollOffset() {
        return vertical() ? offset : 0;
    }

    int firstVisible() {
        return firstVisible;
    }

    private boolean vertical() {
        return layoutManager == null || layoutManager.orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void scrollBy(int x, int y) {
        if (adapter == null || layoutManager == null) {
            return;
        }
        int before = offset;
        offset = Math.max(0, offset + (vertical() ? y : x));
        fill();
        int moved = offset - before;
        if (moved != 0) {
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, vertical() ? 0 : moved, vertical() ? moved : 0);
            }
            invalidate();
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag(ev, false);
        return true;
    }

    private boolean drag(MotionEvent ev, boolean intercepting) {
        float main = vertical() ? ev.getY() : ev.getX();
        float cross = vertical() ? ev.getX() : ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = downMain = main;
                downCross = cross;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (scrollState == 0 && Math.abs(main - downMain) > touchSlop && Math.abs(main - downMain) > Math.abs(cross - downCross)) {
                    setScrollState(1);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (scrollState == 1 && !intercepting) {
                    int delta = (int) (lastTouch - main);
                    lastTouch = main;
                    scrollBy(vertical() ? 0 : delta, vertical() ? delta : 0);
                }
                return scrollState == 1;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger stops the scroll at once with state 0; the library flings
                // with the release velocity and reports state 2 (settling) first.
                setScrollState(0);
                return false;
            default:
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Takes the size the parent offers, so wrap_content gets all available space; the
        // library's linear and grid managers measure the children to wrap them.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int first = firstVisible;
        int last = lastVisible;
        fill();
        // As in the library: a layout that changes the visible range reports a scroll of (0, 0).
        if (first != firstVisible || last != lastVisible) {
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, 0, 0);
            }
        }
    }

    private void layoutVisibleRange() {
        firstVisible = lastVisible = -1;
        int start = vertical() ? getPaddingTop() : getPaddingLeft();
        int end = start + viewport();
        for (ViewHolder holder : shown) {
            View v = holder.itemView;
            int from = vertical() ? v.getTop() : v.getLeft();
            int to = vertical() ? v.getBottom() : v.getRight();
            if (to > start && from < end) {
                firstVisible = firstVisible < 0 ? holder.position : Math.min(firstVisible, holder.position);
                lastVisible = Math.max(lastVisible, holder.position);
            }
        }
    }

    private int viewport() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Binds, measures and places the rows in view; rows that leave the view go back to the pool. */
    private void fill() {
        if (adapter == null || layoutManager == null || getWidth() == 0 || getHeight() == 0) {
            recycleAll();
            layoutVisibleRange();
            return;
        }
        boolean vertical = vertical();
        int viewport = viewport();
        int cross = vertical ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int spans = Math.max(1, layoutManager.spans);
        int[] extra = new int[2];
        layoutManager.calculateExtraLayoutSpace(layoutState, extra);
        int count = adapter.getItemCount();
        ArrayList<ViewHolder> old = new ArrayList<>(shown);
        shown.clear();
        while (true) {
            int main = 0;
            int position = 0;
            while (position < count && main < offset + viewport + extra[1]) {
                int end = position;
                for (int used = 0; end < count; end++) {
                    int span = spanSize(end, spans);
                    if (end > position && used + span > spans) {
                        break;
                    }
                    used += span;
                }
                int known = rowSizes.get(position, -1);
                if (known >= 0 && main + known <= offset - extra[0]) {
                    main += known;
                    position = end;
                    continue;
                }
                ArrayList<ViewHolder> row = new ArrayList<>();
                int size = 0;
                for (int p = position, used = 0; p < end; p++) {
                    ViewHolder holder = holderFor(old, p);
                    int span = spanSize(p, spans);
                    int cellStart = used * cross / spans;
                    used += span;
                    holder.cellStart = cellStart;
                    size = Math.max(size, measure(holder, used * cross / spans - cellStart, viewport, vertical));
                    row.add(holder);
                }
                rowSizes.put(position, size);
                for (ViewHolder holder : row) {
                    if (main + size > offset - extra[0]) {
                        place(holder, main - offset, vertical);
                    } else {
                        recycle(holder);
                    }
                }
                main += size;
                position = end;
            }
            if (position >= count && main < offset + viewport && offset > 0) {
                offset = Math.max(0, main - viewport);
                old.addAll(shown);
                shown.clear();
                continue;
            }
            break;
        }
        for (ViewHolder holder : old) {
            recycle(holder);
        }
        stale = false;
        layoutVisibleRange();
    }

    private int spanSize(int position, int spans) {
        return spans == 1 ? 1 : Math.max(1, Math.min(spans, layoutManager.spanSize(position)));
    }

    private ViewHolder holderFor(ArrayList<ViewHolder> old, int position) {
        int type = adapter.getItemViewType(position);
        for (int i = 0; i < old.size(); i++) {
            ViewHolder holder = old.get(i);
            if (holder.position == position && holder.type == type) {
                old.remove(i);
                if (stale) {
                    adapter.onBindViewHolder(holder, position);
                }
                return holder;
            }
        }
        ArrayList<ViewHolder> free = pool.get(type);
        ViewHolder holder = free != null && !free.isEmpty() ? free.remove(free.size() - 1) : adapter.onCreateViewHolder(this, type);
        holder.type = type;
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** Measures a cell and returns its main-axis size including margins and decoration insets. */
    private int measure(ViewHolder holder, int cell, int viewport, boolean vertical) {
        View v = holder.itemView;
        Rect insets = holder.insets;
        insets.setEmpty();
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            one.setEmpty();
            decoration.getItemOffsets(one, v, this, layoutState);
            insets.left += one.left;
            insets.top += one.top;
            insets.right += one.right;
            insets.bottom += one.bottom;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
            v.setLayoutParams(lp);
        }
        MarginLayoutParams m = lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : new MarginLayoutParams(0, 0);
        int horizontal = insets.left + insets.right + m.leftMargin + m.rightMargin;
        int verticalSpace = insets.top + insets.bottom + m.topMargin + m.bottomMargin;
        if (vertical) {
            v.measure(childSpec(cell - horizontal, lp.width, false), childSpec(viewport - verticalSpace, lp.height, true));
            return v.getMeasuredHeight() + verticalSpace;
        }
        v.measure(childSpec(viewport - horizontal, lp.width, true), childSpec(cell - verticalSpace, lp.height, false));
        return v.getMeasuredWidth() + horizontal;
    }

    private static int childSpec(int size, int dimension, boolean scrolling) {
        if (dimension >= 0) {
            return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        }
        if (dimension == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, size), MeasureSpec.EXACTLY);
        }
        return scrolling ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : MeasureSpec.makeMeasureSpec(Math.max(0, size), MeasureSpec.AT_MOST);
    }

    private void place(ViewHolder holder, int mainStart, boolean vertical) {
        View v = holder.itemView;
        if (v.getParent() != this) {
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            addViewInLayout(v, -1, v.getLayoutParams(), true);
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        MarginLayoutParams m = lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : new MarginLayoutParams(0, 0);
        int left = getPaddingLeft() + holder.insets.left + m.leftMargin + (vertical ? holder.cellStart : mainStart);
        int top = getPaddingTop() + holder.insets.top + m.topMargin + (vertical ? mainStart : holder.cellStart);
        v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
        shown.add(holder);
    }

    private void recycle(ViewHolder holder) {
        if (holder.itemView.getParent() == this) {
            removeViewInLayout(holder.itemView);
        }
        ArrayList<ViewHolder> free = pool.get(holder.type);
        if (free == null) {
            pool.put(holder.type, free = new ArrayList<>());
        }
        holder.position = -1;
        // The pool keeps every recycled holder of each type; the library's pool keeps at most five
        // per view type by default.
        free.add(holder);
    }

    private void recycleAll() {
        for (ViewHolder holder : shown) {
            recycle(holder);
        }
        shown.clear();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /** The adapter data observable (the adapter's field mObservable). */
    public static final class AdapterDataObservable {
        private final ArrayList<Runnable> observers = new ArrayList<>();

        public void notifyChanged() {
            notifyObservers();
        }

        public void notifyItemRangeChanged(int start, int count) {
            notifyObservers();
        }

        public void notifyItemRangeInserted(int start, int count) {
            notifyObservers();
        }

        public void notifyItemRangeRemoved(int start, int count) {
            notifyObservers();
        }

        // Each attached view re-reads the item count and rebinds what it shows, so any start or count is safe.
        private void notifyObservers() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public Adapter() {
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int type;
        int cellStart;
        final Rect insets = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    /**
     * Only the offsets are used; the library also calls onDraw and onDrawOver, which are absent
     * here, so decorations draw nothing.
     */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    /** Base of the layout managers: orientation, span count and the counts the app asks for. */
    public abstract static class LayoutManager {
        RecyclerView rv;
        int orientation = LinearLayoutManager.VERTICAL;
        int spans = 1;

        int spanSize(int position) {
            return 1;
        }

        /** Extra space (before, after) to lay out beyond the visible area. */
        protected void calculateExtraLayoutSpace(State state, int[] extraLayoutSpace) {
        }

        public int getChildCount() {
            return rv == null ? 0 : rv.getChildCount();
        }

        public int getItemCount() {
            return rv == null || rv.adapter == null ? 0 : rv.adapter.getItemCount();
        }
    }
}
