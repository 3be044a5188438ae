/*
 * Runs after a permission request on the favorites screen, and id chooses the branch. Branch 0
 * reads every row of tbl_favorite, highest w_id first, into WallpaperItem objects with ad
 * placeholders mixed in, and stores the list on the activity. It then wires a three-column grid,
 * the adapter, the empty-state view and the back button to that list. Branch 1 shows a long toast
 * and finishes the activity. Both branches cast host to FavoriteActivityHost.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravia.parallax.hd.livewallpaper.FavoriteWallpaperActivity;
import com.selravia.parallax.hd.livewallpaper.R;

import app.ads.FavoriteDatabase;
import app.model.WallpaperItem;
import app.state.AppState;
import app.ui.gallery.WallpaperPreviewAdapter;
import app.wallpaper.ui.FavoriteClickListener;
import app.wallpaper.ui.FavoriteSpanSizeLookup;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the permission result: id 0 loads the favorite wallpapers into the list,
 * id 1 tells the user the permission is missing and closes the screen.
 */
public final class FavoritesLoadAction extends Lambda<Unit> implements Function1<String[], Unit> {

    /**
     * Value 0 loads the favorites and 1 shows the toast; any other value makes invoke throw a
     * NullPointerException.
     */
    public final int id;

    public final Object host;

    public FavoritesLoadAction(int id, Object host) {
        // Arity 1 matches the single String[] argument of invoke.
        super(1);
        this.id = id;
        this.host = host;
    }

    @Override
    public final Unit invoke(String[] permissions) {
        if(id == 0) {
            Intrinsics.checkNotNullParameter(permissions, "it");
            FavoriteWallpaperActivity activity = ((FavoriteActivityHost) this.host).activity;

            FavoriteDatabase favoriteDatabase = new FavoriteDatabase(activity);
            // Filled from the cursor below; it stays empty when the table has no rows, which later
            // makes the empty view visible.
            ArrayList<WallpaperItem> wallpapers = new ArrayList<>();

            SQLiteDatabase database = favoriteDatabase.getReadableDatabase();
            Cursor cursor = database.query(
                    /* table = */ "tbl_favorite",
                    /* columns = */ null,
                    /* selection = */ null,
                    /* selectionArgs = */ null,
                    /* groupBy = */ null,
                    /* having = */ null,
                    /* orderBy = */ "w_id DESC",
                    /* limit = */ null
            );

            // moveToFirst is needed before the do-while because the loop reads the current row
            // before advancing; a count of zero skips the loop and only closes the cursor.
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Counts only real rows, not placeholders, so the ad spacing depends on the
                // favorites alone.
                int lastPosition = -1;
                do {
                    int position = lastPosition + 1;
                    int rowId = cursor.getInt(
                            cursor.getColumnIndex("w_id")
                    );
                    int wallpaperId = cursor.getInt(
                            cursor.getColumnIndex("wallpaper_id")
                    );
                    String type = cursor.getString(
                            cursor.getColumnIndex("wallpaper_type")
                    );
                    String preview = cursor.getString(
                            cursor.getColumnIndex("preview_file")
                    );
                    String resourceData = cursor.getString(
                            cursor.getColumnIndex("resource_data")
                    );

                    // An ad placeholder goes in front of every adInterval-th row
                    int adInterval = AppState.getAppPreference().getAdInterval(0);
                    // With an interval of 3 and seven rows, positions 3 and 6 each get a
                    // placeholder first, giving nine items; an interval of 0 or less adds none,
                    // and position 0 never gets one.
                    if (adInterval > 0 && position > 0 && position % adInterval == 0) {
                        wallpapers.add(new WallpaperItem(-1, -1, "", "", "", true));
                    }

                    // These checks throw a NullPointerException if a text column holds SQL NULL,
                    // which stops the whole load.
                    Intrinsics.checkNotNullExpressionValue(type, "type");
                    Intrinsics.checkNotNullExpressionValue(preview, "preview");
                    Intrinsics.checkNotNullExpressionValue(resourceData, "resourceData");

                    WallpaperItem item = new WallpaperItem(
                            rowId,
                            wallpaperId,
                            type,
                            preview,
                            resourceData,
                            false,
                            32,
                            null
                    );
                    wallpapers.add(item);
                    lastPosition = position;

                } while (cursor.moveToNext());
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }

            // The database is closed only after the cursor is finished with it, on both the empty
            // and the non-empty path.
            database.close();

            // The list must be stored before the adapter is built, because the adapter is given
            // activity.wallpapers.
            activity.wallpapers = wallpapers;
            activity.adapter = new WallpaperPreviewAdapter(activity, activity.wallpapers);

            // Three columns; the FavoriteSpanSizeLookup set below tells the grid how many columns
            // each item spans.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            FavoriteSpanSizeLookup lookup = new FavoriteSpanSizeLookup(activity);
            layoutManager.setSpanSizeLookup(lookup);

            RecyclerView recyclerView = (RecyclerView) activity.findCachedView(R.id.rv_favorite_wallpapers);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_favorite_wallpapers");
            // The layout manager is attached before the adapter below.
            recyclerView.setLayoutManager(layoutManager);

            recyclerView = (RecyclerView) activity.findCachedView(R.id.rv_favorite_wallpapers);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_favorite_wallpapers");

            WallpaperPreviewAdapter adapter = activity.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFavoriteWallpaperAdapter");
                throw null;
            }
            recyclerView.setAdapter(adapter);

            // Placeholders need a position above zero, so the list is empty exactly when the table
            // had no rows.
            if (activity.wallpapers.size() == 0) {
                View emptyView = activity.findCachedView(R.id.tv_no_wallpaper);
                Intrinsics.checkNotNullExpressionValue(emptyView, "tv_no_wallpaper");
                emptyView.setVisibility(View.VISIBLE);
            }

            // The back button listener is set only in this branch.
            activity.findCachedView(R.id.iv_back).setOnClickListener(new FavoriteClickListener(activity));

        } else if(id == 1) {
            Intrinsics.checkNotNullParameter(permissions, "it");
            // The activity finishes right after the message.
            Toast.makeText(
                    ((FavoriteActivityHost) this.host).activity.getBaseContext(),
                    "You should grand permissions to download wallpaper",
                    Toast.LENGTH_LONG
            ).show();
            ((FavoriteActivityHost) this.host).activity.finish();
        } else {
            throw null;
        }
        return Unit.INSTANCE;
    }

}
