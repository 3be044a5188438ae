/*
 * On a tap, copies the non-ad groups into the shared AppState.wallpaperGroups list and works out
 * where the tapped item sits in that filtered list. After the interstitial step it opens
 * WallpaperSliderActivity at that position, with the category type and name as extras.
 */
package app.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selravia.parallax.hd.livewallpaper.WallpaperSliderActivity;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;

import app.ads.AdManager;
import app.model.PrefKeys;
import app.model.WallpaperGroup;
import app.state.AppState;

import java.util.ArrayList;

public final class WallpaperClickListener implements View.OnClickListener {
    public final int position;
    public final ArrayList<WallpaperGroup> wallpapers;
    public final Context context;
    public final String categoryType;
    public final String categoryName;


    public WallpaperClickListener(int position, ArrayList<WallpaperGroup> list, Context context, String categoryType, String categoryName) {
        this.position = position;
        this.wallpapers = list;
        this.context = context;
        this.categoryType = categoryType;
        this.categoryName = categoryName;
    }

    @Override
    public final void onClick(View view) {
        // The slider shows the wallpapers without the ad entries
        AppState.wallpaperGroups.clear();
        // The shared list is cleared and refilled on every tap, even when no app service is found
        // and nothing opens.
        int index = 0;
        // Held in a one-element array so the value lowered in the loop can be read by the
        // callback. For [W, ad, W, W] and a tap at 3, the ad at index 1 lowers it to 2, which is
        // the last of the three W entries in the filtered list.
        final int[] positionRef = {position};
        for (WallpaperGroup group : this.wallpapers) {
            if (!group.isNativeAd()) {
                AppState.wallpaperGroups.add(group);
            }
            // Each ad at or before the tapped index lowers it by one, as in the slider's list.
            if (index <= position && group.isNativeAd()) {
                positionRef[0]--;
            }
            index++;
        }
        AdManager adManagerService = MyApplication.getAppService();
        if (adManagerService != null) {
            adManagerService.showInterstitial(context, PrefKeys.INTER_COUNT, new AdManager.OnAdClosedListener() {
                @Override
                public final void onAdClosed() {
                    Intent intent = new Intent(WallpaperClickListener.this.context, WallpaperSliderActivity.class);
                    intent.putExtra("position", positionRef[0]);
                    intent.putExtra("categoryType", WallpaperClickListener.this.categoryType);
                    intent.putExtra("categoryName", WallpaperClickListener.this.categoryName);
                    WallpaperClickListener.this.context.startActivity(intent);
                }
            });
        }
    }
}
