package com.selravia.parallax.hd.livewallpaper;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.FavoriteDatabase;
import app.state.AppState;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 8/11, favourites: the saved list, the common preview it opens, and unfavouriting there. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Test
    public void unfavouritingInThePreviewRemovesTheRow() {
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.setAppService(null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppState.getAppPreference().putInt("key_native_grid_count", 2);
        FavoriteDatabase db = new FavoriteDatabase(app);
        for (int id = 101; id <= 103; id++) {
            ContentValues row = new ContentValues();
            row.put("wallpaper_id", id);
            row.put("wallpaper_type", "4K");
            row.put("preview_file", AppState.get4KWallpaperDirectory() + "4k_" + id + ".jpg");
            row.put("resource_data", "[\"" + AppState.get4KWallpaperDirectory() + "4k_" + id + ".jpg\"]");
            assertTrue(db.insertFavorite(row));
        }

        FavoriteWallpaperActivity favourites = Robolectric.buildActivity(FavoriteWallpaperActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.rv_favorite_wallpapers);
        await(() -> list.getChildCount() == 4);
        // Newest first, an ad row after every second one: 103, 102, ad, 101.
        assertEquals(101, favourites.wallpapers.get(3).getWallpaperId());
        assertTrue(favourites.wallpapers.get(2).isNativeAd());
        // Closing the preview of a wallpaper still saved leaves the list as it is.
        ShadowActivity.IntentForResult kept = open(favourites, list, 1);
        CommonWallpaperPreviewActivity keptPreview = Robolectric.buildActivity(CommonWallpaperPreviewActivity.class, kept.intent).setup().get();
        keptPreview.findViewById(R.id.iv_back).performClick();
        shadowOf(favourites).receiveResult(kept.intent, shadowOf(keptPreview).getResultCode(), shadowOf(keptPreview).getResultIntent());
        assertEquals(4, favourites.adapter.getItemCount());

        ShadowActivity.IntentForResult opened = open(favourites, list, 3);
        assertEquals(1001, opened.requestCode);
        assertEquals(CommonWallpaperPreviewActivity.class.getName(), opened.intent.getComponent().getClassName());

        CommonWallpaperPreviewActivity preview = Robolectric.buildActivity(CommonWallpaperPreviewActivity.class, opened.intent).setup().get();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_preview).getVisibility());
        preview.findViewById(R.id.iv_favorite).performClick();
        assertFalse(db.isFavorite(101));
        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(preview.isFinishing());
        shadowOf(favourites).receiveResult(opened.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertEquals(3, favourites.adapter.getItemCount());
        assertEquals(103, favourites.wallpapers.get(0).getWallpaperId());
        assertEquals(102, favourites.wallpapers.get(1).getWallpaperId());
        idle(100);
        assertEquals(3, list.getChildCount());
    }

    /** Taps the card at the adapter position and returns the screen it asked for. */
    private static ShadowActivity.IntentForResult open(FavoriteWallpaperActivity favourites, RecyclerView list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == position) {
                list.getChildAt(i).findViewById(R.id.card_parent).performClick();
            }
        }
        return shadowOf(favourites).getNextStartedActivityForResult();
    }
}
