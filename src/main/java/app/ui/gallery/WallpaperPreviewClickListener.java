package app.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selravia.parallax.hd.livewallpaper.CommonWallpaperPreviewActivity;

import app.model.WallpaperItem;

/**
 * Opens the saved wallpaper in CommonWallpaperPreviewActivity. The screen answers request 1001
 * with the position to drop from the list when the wallpaper was unfavourited.
 */
public final class WallpaperPreviewClickListener implements View.OnClickListener {
    public final Context context;
    public final WallpaperItem item;
    public final int position;

    public WallpaperPreviewClickListener(Context context, WallpaperItem item, int position) {
        this.context = context;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.context, CommonWallpaperPreviewActivity.class);
        // The adapter position counts ad rows, as does the list the result index is removed from.
        intent.putExtra("position", this.position);
        intent.putExtra("wallpaperId", this.item.getWallpaperId());
        intent.putExtra("previewPath", this.item.getPreview());
        intent.putExtra("resourceData", this.item.getResourceData());
        intent.putExtra("type", this.item.getType());
        // The context must be the activity, which gets the result.
        ((Activity) this.context).startActivityForResult(intent, 1001);
    }
}
