// Stand-in for the image slider's SliderViewAdapter: getCount = page count, onCreateViewHolder makes a holder,
// onBindViewHolder binds it, notifyDataSetChanged has the owning SliderView re-read the count and rebind.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter {
    private Runnable observer;

    public abstract int getCount();

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    public void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }

    public void setObserver(Runnable observer) {
        this.observer = observer;
    }

    // Stand-in for SliderViewAdapter.ViewHolder: itemView is the page's view.
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
