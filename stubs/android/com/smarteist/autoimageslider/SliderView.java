// Stand-in for the image slider's SliderView: shows one adapter page at a time; each run() moves to the next page
// and, like the auto cycle the app starts on mHandler, comes back after mScrollTimeInMillis milliseconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout implements Runnable {
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public int mScrollTimeInMillis = 2000;
    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int current;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        adapter.setObserver(() -> show(current));
        show(0);
    }

    public SliderViewAdapter getSliderAdapter() {
        return adapter;
    }

    @Override
    public void run() {
        if (adapter != null && adapter.getCount() > 0) {
            show(current + 1);
        }
        mHandler.postDelayed(this, mScrollTimeInMillis);
    }

    private void show(int position) {
        int count = adapter.getCount();
        if (count == 0) {
            removeAllViews();
            holder = null;
            current = 0;
            return;
        }
        current = position % count;
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        adapter.onBindViewHolder(holder, current);
    }
}
