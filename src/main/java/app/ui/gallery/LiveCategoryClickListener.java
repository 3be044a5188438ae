/*
 * Opens a category's wallpaper screen when a slider page is tapped, once the app's interstitial
 * step has finished. Only inside the ad-closed callback does it read the item's id and name and
 * start CategoryWallpaperActivity, with the type fixed to Live.
 */
package app.ui.gallery;

import android.content.Intent;
import android.view.View;

import com.selravia.parallax.hd.livewallpaper.CategoryWallpaperActivity;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;

import app.ads.AdManager;
import app.model.PrefKeys;

public final class LiveCategoryClickListener implements View.OnClickListener {
    public final CategorySliderAdapter adapter;
    public final int position;

    public LiveCategoryClickListener(CategorySliderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AdManager appService = MyApplication.getAppService();
        // With no ad service the tap does nothing, because the activity is started only from the
        // ad-closed callback.
        if (appService != null) {
            appService.showInterstitial(this.adapter.context, PrefKeys.INTER_COUNT, new AdManager.OnAdClosedListener() {
                @Override
                public void onAdClosed() {
                    LiveCategoryClickListener listener = LiveCategoryClickListener.this;
                    Intent intent = new Intent(listener.adapter.context, CategoryWallpaperActivity.class);
                    intent.putExtra("categoryId", listener.adapter.sliderItems.get(listener.position).getCategoryId());
                    intent.putExtra("categoryName", listener.adapter.sliderItems.get(listener.position).getCategoryName());
                    intent.putExtra("categoryType", "Live");
                    listener.adapter.context.startActivity(intent);
                }
            });
        }
    }
}
