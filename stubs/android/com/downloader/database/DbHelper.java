// Stand-in for the downloader's com.downloader.database.DbHelper. No download table is kept: a
// download resumes from the length of its temp file.
package com.downloader.database;

public interface DbHelper {
}
