/*
 * Opens the wallpaper list for one category when its card is tapped, first going through the app's
 * interstitial ad step. It holds the context, the category and its type. On the ad-closed callback
 * it starts CategoryWallpaperActivity with the category's id and name and the type as extras.
 */
package app.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selravia.parallax.hd.livewallpaper.CategoryWallpaperActivity;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;

import app.ads.AdManager;
import app.model.CategoryItem;
import app.model.PrefKeys;

public final class CategoryClickListener implements View.OnClickListener {
    public final Context context;
    public final CategoryItem category;
    public final String categoryType;

    public CategoryClickListener(Context context, CategoryItem category, String categoryType) {
        this.context = context;
        this.category = category;
        this.categoryType = categoryType;
    }

    @Override
    public final void onClick(View view) {
        AdManager adManager = MyApplication.getAppService();
        // Without the app service the tap does nothing and no activity starts.
        if (adManager != null) {
            // The category opens once the interstitial is done
            adManager.showInterstitial(context, PrefKeys.INTER_COUNT, new AdManager.OnAdClosedListener() {
                @Override
                public final void onAdClosed() {
                    Intent intent = new Intent(CategoryClickListener.this.context, CategoryWallpaperActivity.class);
                    intent.putExtra("categoryId", CategoryClickListener.this.category.getCategoryId());
                    intent.putExtra("categoryName", CategoryClickListener.this.category.getCategoryName());
                    intent.putExtra("categoryType", CategoryClickListener.this.categoryType);
                    CategoryClickListener.this.context.startActivity(intent);
                }
            });
        }
    }
}
