// Stand-in for androidx.viewpager2.widget.ViewPager2 (with PageTransformer): pages of a RecyclerView.Adapter, one in view at a time.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal RecyclerView whose pages are the pager's width; a drag snaps to the next or previous page. */
public class ViewPager2 extends FrameLayout {
    private final RecyclerView pages;
    private RecyclerView.Adapter<?> adapter;
    private PageTransformer transformer;
    private int offscreenPageLimit = -1;
    private int current;
    private int pending = -1;

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        LinearLayoutManager layout = new LinearLayoutManager(context) {
            @Override
            protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
                extraLayoutSpace[0] = extraLayoutSpace[1] = Math.max(0, offscreenPageLimit) * pages.getWidth();
            }
        };
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        pages.setLayoutManager(layout);
        pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                transformPages();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == 0 && pages.getWidth() > 0) {
                    float moved = pages.computeHorizontalScrollOffset() / (float) pages.getWidth() - current;
                    // Snapping here is an instant scrollBy at a quarter-page threshold, where the
                    // real ViewPager2 animates its snap with a PagerSnapHelper.
                    setCurrentItem(moved > 0.25f ? current + 1 : moved < -0.25f ? current - 1 : current, true);
                }
            }
        });
        addView(pages, new LayoutParams(-1, -1));
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        current = 0;
        pages.setAdapter(adapter);
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        // Any value is stored, while the real ViewPager2 throws IllegalArgumentException for a
        // limit below 1 other than -1.
        offscreenPageLimit = limit;
        pages.requestLayout();
    }

    /** Shows the page at once; smoothScroll is not animated. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        current = Math.max(0, Math.min(adapter.getItemCount() - 1, item));
        if (pages.getWidth() == 0) {
            pending = current;
            return;
        }
        pages.scrollBy(current * pages.getWidth() - pages.computeHorizontalScrollOffset(), 0);
    }

    public void setPageTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        transformPages();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        pages.addItemDecoration(decoration);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pending >= 0) {
            int item = pending;
            pending = -1;
            setCurrentItem(item, false);
        }
        transformPages();
    }

    /** Calls the transformer with each page's distance from the centre, in pages (-1 left, 0 centred, 1 right). */
    private void transformPages() {
        if (transformer == null || pages.getWidth() == 0) {
            return;
        }
        float scrolled = pages.computeHorizontalScrollOffset() / (float) pages.getWidth();
        for (int k = 0; k < pages.getChildCount(); k++) {
            View page = pages.getChildAt(k);
            transformer.transformPage(page, pages.getChildAdapterPosition(page) - scrolled);
        }
    }
}
