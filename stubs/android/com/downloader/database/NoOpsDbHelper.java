// Stand-in for the downloader's com.downloader.database.NoOpsDbHelper (database off).
package com.downloader.database;

public class NoOpsDbHelper implements DbHelper {
}
