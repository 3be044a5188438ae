/*
 * Drives the favourites flow under Robolectric with native graphics. Rows inserted directly into
 * FavoriteDatabase show up in FavoriteWallpaperActivity, and tapping a card starts
 * CommonWallpaperPreviewActivity for a result. Because Robolectric does not launch started
 * activities, each one is built from the recorded intent and its result is passed back by hand.
 * The second half starts the local API server, favourites a Quotes group from
 * Wallpaper4KPreviewActivity, opens it from a new favourites screen and sets it as the wallpaper,
 * then compares a pixel of the downloaded file with the one set.
 */
package com.selravia.parallax.hd.livewallpaper;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import apiserver.WallpaperApiServer;
import app.ads.FavoriteDatabase;
import app.model.ImageItem;
import app.model.WallpaperGroup;
import app.state.AppState;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Favourites: the saved list, the common preview it opens, unfavouriting and setting a saved still there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritesTest {
    @Test
    public void savedWallpapersAreUnfavouritedOrSetInTheCommonPreview() {
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.setAppService(null);
        // Granted up front so that permission checks on these screens pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A count of 2 puts an ad row after every second wallpaper, which produces the row counts
        // checked below.
        AppState.getAppPreference().putInt("key_native_grid_count", 2);
        FavoriteDatabase db = new FavoriteDatabase(app);
        // Three 4K rows with ids 101 to 103, whose preview and resource paths point into the 4K
        // directory.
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
        // Three wallpapers plus one ad row make four children.
        await(() -> list.getChildCount() == 4);
        // Newest first, an ad row after every second one: 103, 102, ad, 101.
        assertEquals(101, favourites.wallpapers.get(3).getWallpaperId());
        assertTrue(favourites.wallpapers.get(2).isNativeAd());
        // Closing the preview of a wallpaper still saved leaves the list as it is.
        ShadowActivity.IntentForResult kept = open(favourites, list, 1);
        // Position 1 holds 102; the preview is built from the intent that the card asked to start.
        CommonWallpaperPreviewActivity keptPreview = Robolectric.buildActivity(CommonWallpaperPreviewActivity.class, kept.intent).setup().get();
        keptPreview.findViewById(R.id.iv_back).performClick();
        shadowOf(favourites).receiveResult(kept.intent, shadowOf(keptPreview).getResultCode(), shadowOf(keptPreview).getResultIntent());
        assertEquals(4, favourites.adapter.getItemCount());

        // Position 3 holds 101, the card after the ad row.
        ShadowActivity.IntentForResult opened = open(favourites, list, 3);
        assertEquals(1001, opened.requestCode);
        assertEquals(CommonWallpaperPreviewActivity.class.getName(), opened.intent.getComponent().getClassName());

        CommonWallpaperPreviewActivity preview = Robolectric.buildActivity(CommonWallpaperPreviewActivity.class, opened.intent).setup().get();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_preview).getVisibility());
        // The favourite toggle in the preview removes 101 from the database itself.
        preview.findViewById(R.id.iv_favorite).performClick();
        assertFalse(db.isFavorite(101));
        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(preview.isFinishing());
        // With 101 gone, the list becomes 103, 102, ad: three items.
        shadowOf(favourites).receiveResult(opened.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertEquals(3, favourites.adapter.getItemCount());
        assertEquals(103, favourites.wallpapers.get(0).getWallpaperId());
        assertEquals(102, favourites.wallpapers.get(1).getWallpaperId());
        // The RecyclerView lays out the change only after the looper runs, so its children are
        // counted after idling.
        idle(100);
        assertEquals(3, list.getChildCount());

        // A Quotes still favourited in its own preview is saved, opens in the common preview and is set from there.
        startServer();
        // Swapping Api/ for uploads/ makes the preview and full image URLs point at the same
        // server.
        String uploads = System.getProperty(WallpaperApiServer.URL_PROPERTY).replace("Api/", "uploads/");
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(new ImageItem("quotes_201.jpg", uploads + "preview/201.jpg", uploads + "image/201.jpg", false, "Preview"));
        // The group comes from AppState.selectedGroup; the intent carries only the type.
        AppState.selectedGroup = new WallpaperGroup(201, "Morning", "quotes", images, false, false, "Quotes");
        Intent quoteIntent = new Intent(app, Wallpaper4KPreviewActivity.class).putExtra("type", "Quotes");
        Wallpaper4KPreviewActivity quote = Robolectric.buildActivity(Wallpaper4KPreviewActivity.class, quoteIntent).setup().get();
        await(() -> quote.findViewById(R.id.ll_buttons).getVisibility() == View.VISIBLE);
        quote.findViewById(R.id.iv_favorite).performClick();
        // A new screen reads the database again. The Quotes row is newest, so the four children
        // are 201, 103, ad, 102.
        FavoriteWallpaperActivity saved = Robolectric.buildActivity(FavoriteWallpaperActivity.class).setup().get();
        RecyclerView savedList = saved.findViewById(R.id.rv_favorite_wallpapers);
        await(() -> savedList.getChildCount() == 4);
        assertEquals(201, saved.wallpapers.get(0).getWallpaperId());
        CommonWallpaperPreviewActivity common = Robolectric.buildActivity(CommonWallpaperPreviewActivity.class, open(saved, savedList, 0).intent).setup().get();
        common.findViewById(R.id.btn_set_wallpaper).performClick();
        // The preview finishes once the wallpaper has been set, which is what this waits for.
        await(common::isFinishing);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        Bitmap downloaded = BitmapFactory.decodeFile(AppState.get4KWallpaperDirectory() + "quotes_201.jpg");
        // Pixel (360, 640) of the downloaded file is compared with the centre of the wallpaper
        // that was set.
        assertEquals(downloaded.getPixel(360, 640), wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
    }

    /** Taps the card at the adapter position and returns the screen it asked for. */
    private static ShadowActivity.IntentForResult open(FavoriteWallpaperActivity favourites, RecyclerView list, int position) {
        // Maps the adapter position to the child showing it, since child indices and adapter
        // positions need not match.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == position) {
                list.getChildAt(i).findViewById(R.id.card_parent).performClick();
            }
        }
        return shadowOf(favourites).getNextStartedActivityForResult();
    }
}
