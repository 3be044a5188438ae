// Stand-in for the image slider's SliderView: shows one adapter page at a time; each run() moves to the next page
// and, like the auto cycle the app starts on b_3, comes back after f_4 milliseconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import f.g.a.g;

public class SliderView extends FrameLayout implements Runnable {
    public final Handler b_3 = new Handler(Looper.getMainLooper());
    public int f_4 = 2000;
    private g adapter;
    private g.b holder;
    private int current;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(g adapter) {
        this.adapter = adapter;
        adapter.setObserver(() -> show(current));
        show(0);
    }

    public g getSliderAdapter() {
        return adapter;
    }

    @Override
    public void run() {
        if (adapter != null && adapter.c() > 0) {
            show(current + 1);
        }
        b_3.postDelayed(this, f_4);
    }

    private void show(int position) {
        int count = adapter.c();
        if (count == 0) {
            removeAllViews();
            holder = null;
            current = 0;
            return;
        }
        current = position % count;
        if (holder == null) {
            holder = adapter.r(this);
            addView(holder.a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        adapter.q(holder, current);
    }
}
