/*
 * Lists the user's favorite wallpapers after asking for storage permission, and shows a banner ad.
 * The permission callbacks hand loading to FavoritesLoadAction, one instance for the accepted case
 * and one for the denied case. When a result with request code 1001 returns a position other than
 * -1, as CommonWallpaperPreviewActivity does for an unfavorited item, that item is dropped from
 * wallpapers and the adapter is told.
 */
package com.selravia.parallax.hd.livewallpaper;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fondesa.kpermissions.request.PermissionRequest;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;

import app.ads.AdManager;
import app.ads.CommonUtils;
import app.model.PrefKeys;
import app.model.WallpaperItem;
import app.ui.gallery.WallpaperPreviewAdapter;
import app.wallpaper.ui.BaseWallpaperActivity;
import app.wallpaper.ui.FavoriteCloseListener;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.FavoriteActivityHost;
import unnamed.FavoritesLoadAction;

public final class FavoriteWallpaperActivity extends BaseWallpaperActivity {
    public static final int DEFAULT_POSITION = 0;
    public WallpaperPreviewAdapter adapter;
    public HashMap viewCache;
    /**
     * Backing list for the adapter. Its indices must match the positions returned in results.
     */
    public ArrayList<WallpaperItem> wallpapers = new ArrayList<>();

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful results for request 1001 are handled, and the intent must then be
        // non-null or checkNotNull throws.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            Intrinsics.checkNotNull(intent);
            int position = intent.getIntExtra("position", -1);
            if (position != -1) {
                // For example, with five items and position 2, the item is removed and four
                // remain. Removal is then notified at 2 with count 1, and a change from 2 with
                // count 4, the new list size.
                this.wallpapers.remove(position);
                // If a result arrives before the adapter is set, an
                // UninitializedPropertyAccessException is thrown.
                WallpaperPreviewAdapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.mObservable.notifyItemRangeRemoved(position, 1);
                    adapter = this.adapter;
                    if (adapter != null) {
                        adapter.mObservable.notifyItemRangeChanged(position, this.wallpapers.size());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mFavoriteWallpaperAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mFavoriteWallpaperAdapter");
                    throw null;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving goes through an interstitial whose close listener receives this activity. With
        // no ad service, back does nothing.
        AdManager appService = MyApplication.appService;
        if (appService != null) {
            appService.showInterstitial(this, PrefKeys.INTER_COUNT, new FavoriteCloseListener(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favorite_wallpaper);
        // Read and write storage permissions are requested together in one request.
        PermissionRequest permissionRequest = CommonUtils.createPermissionRequest(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).build();
        final class PermissionCallbacks extends Lambda<Unit> implements Function1<f.e.a.b.c, Unit> {
            public PermissionCallbacks() {
                super(1);
            }

            @Override
            public Unit invoke(f.e.a.b.c receiver) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                // FavoritesLoadAction is built with 0 for the accepted case and 1 for the denied
                // case, each wrapping this activity in a FavoriteActivityHost.
                receiver.onAccepted(new FavoritesLoadAction(0, new FavoriteActivityHost(FavoriteWallpaperActivity.this)));
                receiver.onDenied(new FavoritesLoadAction(1, new FavoriteActivityHost(FavoriteWallpaperActivity.this)));
                return Unit.INSTANCE;
            }
        }
        // The callbacks are attached before send() is called on the request.
        CommonUtils.withListeners(permissionRequest, new PermissionCallbacks());
        permissionRequest.send();
        AdManager appService = MyApplication.getAppService();
        if (appService != null) {
            // The banner is placed into ll_banner whether or not permission has been granted yet.
            appService.showBanner(this, (RelativeLayout) findCachedView(R.id.ll_banner));
        }
    }
}
