/*
 * Handles a click by the id given at construction: ids 0 and 1 both cast the stored receiver to
 * SearchWallpapersActivity and finish it.
 */
package com.selravia.parallax.hd.livewallpaper;

import android.view.View;

// Shared click listener: 0 = "coming soon" button, 1 = back button; both close the screen
public final class ClickHandler implements View.OnClickListener {
    public final int id;
    /**
     * Cast on every click, so for ids 0 and 1 it must be a SearchWallpapersActivity.
     */
    public final Object receiver;

    @Override
    public final void onClick(View view) {
        if (this.id != 0) {
            if (this.id == 1) {
                ((SearchWallpapersActivity) this.receiver).finish();
                return;
            }
            throw null;
        }
        ((SearchWallpapersActivity) this.receiver).finish();
    }

    public ClickHandler(int id, Object receiver) {
        this.id = id;
        this.receiver = receiver;
    }
}
