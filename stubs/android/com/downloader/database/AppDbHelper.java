// Stand-in for the downloader's com.downloader.database.AppDbHelper (database on); see DbHelper.
package com.downloader.database;

import android.content.Context;

public class AppDbHelper implements DbHelper {
    public AppDbHelper(Context context) {
    }
}
