package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Favourite wallpapers, one row each in tbl_favorite, keyed by the server's wallpaper id.
 */
public final class FavoriteDatabase extends SQLiteOpenHelper {

    public FavoriteDatabase(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // w_id grows with every insert, so ordering by it lists the newest favourite first.
        db.execSQL("CREATE TABLE tbl_favorite (w_id INTEGER PRIMARY KEY AUTOINCREMENT, wallpaper_id INTEGER,"
                + " wallpaper_type TEXT, preview_file TEXT, resource_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    public boolean isFavorite(int wallpaperId) {
        Cursor cursor = getReadableDatabase().query("tbl_favorite", new String[]{"w_id"}, "wallpaper_id=?",
                new String[]{String.valueOf(wallpaperId)}, null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    /**
     * True when the row was added.
     */
    public boolean insertFavorite(ContentValues values) {
        return getWritableDatabase().insert("tbl_favorite", null, values) != -1;
    }

    /**
     * True when at least one row was deleted.
     */
    public boolean removeFavorite(int wallpaperId) {
        return getWritableDatabase().delete("tbl_favorite", "wallpaper_id=?", new String[]{String.valueOf(wallpaperId)}) > 0;
    }
}
