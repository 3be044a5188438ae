// Stand-in for the downloader's com.downloader.PRDownloaderConfig: the HTTP client and whether
// the database is on.
package com.downloader;

import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.httpclient.HttpClient;

public class PRDownloaderConfig {
    public HttpClient httpClient;
    public boolean databaseEnabled;

    // Stand-in for PRDownloaderConfig.Builder
    public static class Builder {
        public boolean databaseEnabled;

        public PRDownloaderConfig build() {
            PRDownloaderConfig config = new PRDownloaderConfig();
            config.httpClient = new DefaultHttpClient();
            config.databaseEnabled = databaseEnabled;
            return config;
        }
    }
}
