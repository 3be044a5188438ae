/*
 * Runs as the ad manager's closed-ad callback for the three view-all links of HomeFragment. It
 * copies the matching category list from that fragment into AppState, then starts
 * AllCategoryListActivity with a type label.
 */
package app.wallpaper.clock;

import android.content.Intent;

import com.selravia.parallax.hd.livewallpaper.AllCategoryListActivity;

import app.ads.AdManager;
import app.state.AppState;

/**
 * Opens AllCategoryListActivity once the interstitial closes. The index selects the list: 0 for
 * live, 1 for quotes, 2 for 4D.
 */
public final class CategoryListOpener implements AdManager.OnAdClosedListener {
    public final int index;
    public final HomeFragment fragment;

    public CategoryListOpener(int index, HomeFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onAdClosed() {
        Intent intent;
        switch (this.index) {
            case 0:
                // The list goes into AppState before the activity starts, and the intent carries
                // only the label, so both steps must stay together.
                AppState.setCategories(fragment.liveCategories);
                intent = new Intent(fragment.getContext(), AllCategoryListActivity.class);
                intent.putExtra("type", "Live");
                fragment.startActivity(intent);
                break;
            case 1:
                AppState.setCategories(fragment.quotesCategories);
                intent = new Intent(fragment.getContext(), AllCategoryListActivity.class);
                intent.putExtra("type", "Quotes");
                fragment.startActivity(intent);
                break;
            case 2:
                AppState.setCategories(fragment.fourDCategories);
                intent = new Intent(fragment.getContext(), AllCategoryListActivity.class);
                intent.putExtra("type", "4D");
                fragment.startActivity(intent);
                break;
            default:
                // Any other index ends in a NullPointerException from throw null;
                // HomeFragment.onClick only builds 0, 1 and 2.
                throw null;
        }
    }
}
