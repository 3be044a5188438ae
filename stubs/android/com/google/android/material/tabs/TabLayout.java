// Stand-in for com.google.android.material.tabs.TabLayout (with its Tab): a scrollable strip of tabs kept in step with a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/** One tab per pager page, titled by the adapter; a tap selects the page, a page change selects the tab (underlined). */
public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final Paint indicator = new Paint();
    private int selected;

    /** A tab: updateView() shows customView, or the title when customView is null. */
    public static class Tab {
        public View customView;
        final FrameLayout view;
        final TextView title;

        Tab(Context context) {
            view = new FrameLayout(context);
            title = new TextView(context);
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
        }

        public void updateView() {
            view.removeAllViews();
            View content = customView != null ? customView : title;
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            view.addView(content, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        }
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new FrameLayout.LayoutParams(-2, -1));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        indicator.setColor(a.getColor(0, 0xffffffff));
        a.recycle();
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /**
     * A null pager throws here, and each call adds another page listener without removing the
     * earlier one, whereas the Material TabLayout accepts null and drops its previous listener;
     * tabs are also not rebuilt when the adapter's data changes.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        strip.removeAllViews();
        tabs.clear();
        FragmentPagerAdapter adapter = viewPager.getAdapter();
        for (int k = 0; adapter != null && k < adapter.getCount(); k++) {
            Tab tab = new Tab(getContext());
            tab.title.setText(adapter.getPageTitle(k));
            tab.updateView();
            int page = k;
            tab.view.setOnClickListener(v -> viewPager.setCurrentItem(page));
            strip.addView(tab.view, new LinearLayout.LayoutParams(-2, -1, 1f));
            tabs.add(tab);
        }
        if (viewPager.mOnPageChangeListeners == null) {
            viewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        viewPager.mOnPageChangeListeners.add(new ViewPager.OnPageChangeListener() {
            // Left empty, so the underline jumps on page selection instead of following the swipe
            // as the Material indicator does.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int k = 0; k < tabs.size(); k++) {
            tabs.get(k).view.setSelected(k == position);
        }
        if (position < tabs.size()) {
            View tab = tabs.get(position).view;
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected < tabs.size()) {
            View tab = tabs.get(selected).view;
            canvas.drawRect(tab.getLeft(), getHeight() - 3 * getResources().getDisplayMetrics().density, tab.getRight(), getHeight(), indicator);
        }
    }
}
