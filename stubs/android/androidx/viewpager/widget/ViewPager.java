// Stand-in for androidx.viewpager.widget.ViewPager (with its OnPageChangeListener) over a FragmentPagerAdapter.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages sit side by side, one pager-width apart; the pager scrolls to the current one. Pages within the offscreen limit are kept. */
public class ViewPager extends ViewGroup {
    /** The page-change listeners, read at each change. */
    public List<OnPageChangeListener> mOnPageChangeListeners;
    private FragmentPagerAdapter adapter;
    private final SparseArray<Object> pages = new SparseArray<>();
    private int current;
    private int offscreenLimit = 1;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;
    private final int touchSlop;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        if (this.adapter != null) {
            for (int k = 0; k < pages.size(); k++) {
                this.adapter.destroyItem(this, pages.keyAt(k), pages.valueAt(k));
            }
        }
        pages.clear();
        this.adapter = adapter;
        current = 0;
        scrollTo(0, 0);
        populate();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(adapter.getCount() - 1, item));
        boolean changed = item != current;
        current = item;
        populate();
        // The page is shown at once, while the real ViewPager's setCurrentItem animates a smooth
        // scroll once its first layout has run.
        scrollTo(item * getWidth(), 0);
        if (changed) {
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageSelected(item);
            }
        }
        for (OnPageChangeListener listener : listeners()) {
            listener.onPageScrolled(item, 0f, 0);
        }
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    private List<OnPageChangeListener> listeners() {
        return mOnPageChangeListeners == null ? new ArrayList<>() : new ArrayList<>(mOnPageChangeListeners);
    }

    /**
     * No populate pass calls the adapter's startUpdate or finishUpdate, unlike the real ViewPager,
     * which wraps each pass in them.
     */
    private void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int k = pages.size() - 1; k >= 0; k--) {
            int position = pages.keyAt(k);
            if (position >= count || Math.abs(position - current) > offscreenLimit) {
                adapter.destroyItem(this, position, pages.valueAt(k));
                pages.removeAt(k);
            }
        }
        for (int position = Math.max(0, current - offscreenLimit); position < Math.min(count, current + offscreenLimit + 1); position++) {
            if (pages.get(position) == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        if (pages.get(current) != null) {
            adapter.setPrimaryItem(this, current, pages.get(current));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int k = 0; k < getChildCount(); k++) {
            getChildAt(k).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            int left = positionOf(child) * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (!dragging) {
            scrollTo(current * width, 0);
        }
    }

    private int positionOf(View child) {
        for (int k = 0; k < pages.size(); k++) {
            if (adapter.isViewFromObject(child, pages.valueAt(k))) {
                return pages.keyAt(k);
            }
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(ev);
        }
        return dragging;
    }

    private void startDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            lastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageScrollStateChanged(1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event is consumed, even with no adapter or no pages; the real ViewPager returns
        // false from onTouchEvent when its adapter is null or empty.
        int width = getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev);
                }
                if (dragging && adapter != null && width > 0) {
                    int x = Math.max(0, Math.min((adapter.getCount() - 1) * width, getScrollX() + (int) (lastX - ev.getX())));
                    lastX = ev.getX();
                    scrollTo(x, 0);
                    for (OnPageChangeListener listener : listeners()) {
                        listener.onPageScrolled(x / width, (x % width) / (float) width, x % width);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && width > 0) {
                    dragging = false;
                    float moved = getScrollX() / (float) width - current;
                    // The target is picked from scroll offset alone and the state goes straight
                    // from 1 to 0, while the real ViewPager also weighs fling velocity and reports
                    // settling (2) in between.
                    setCurrentItem(moved > 0.25f ? current + 1 : moved < -0.25f ? current - 1 : current);
                    for (OnPageChangeListener listener : listeners()) {
                        listener.onPageScrollStateChanged(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
