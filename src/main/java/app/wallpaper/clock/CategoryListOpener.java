package app.wallpaper.clock;

import android.content.Intent;

import com.selravia.parallax.hd.livewallpaper.AllCategoryListActivity;

import app.ads.AdManager;
import app.state.AppState;

/**
 * Opens AllCategoryListActivity once the interstitial closes. The index selects the list: 0 for
 * live, 1 for quotes, 2 for 4D. The fragment must be a HomeFragment.
 */
public final class CategoryListOpener implements AdManager.OnAdClosedListener {
    public final int index;
    public final Object fragment;

    public CategoryListOpener(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onAdClosed() {
        Intent intent;
        switch (this.index) {
            case 0:
                // The list itself is handed over through AppState. The intent carries only the
                // type string.
                AppState.setCategories(((HomeFragment)fragment).liveCategories);
                intent = new Intent(((HomeFragment)fragment).getContext(), AllCategoryListActivity.class);
                intent.putExtra("type", "Live");
                ((HomeFragment)fragment).startActivity(intent);
                break;
            case 1:
                AppState.setCategories(((HomeFragment)fragment).quotesCategories);
                intent = new Intent(((HomeFragment)fragment).getContext(), AllCategoryListActivity.class);
                intent.putExtra("type", "Quotes");
                ((HomeFragment)fragment).startActivity(intent);
                break;
            case 2:
                AppState.setCategories(((HomeFragment)fragment).fourDCategories);
                intent = new Intent(((HomeFragment)fragment).getContext(), AllCategoryListActivity.class);
                intent.putExtra("type", "4D");
                ((HomeFragment)fragment).startActivity(intent);
                break;
            default:
                // Any other index throws a NullPointerException.
                throw null;
        }
    }
}
