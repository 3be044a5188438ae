// Stand-in for the downloader's com.downloader.internal.ComponentHolder: timeouts, user agent,
// HTTP client and database helper.
package com.downloader.internal;

import com.downloader.database.DbHelper;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.httpclient.HttpClient;

public class ComponentHolder {
    public static final ComponentHolder INSTANCE = new ComponentHolder();

    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public HttpClient httpClient;
    public DbHelper dbHelper;

    public HttpClient getHttpClient() {
        return httpClient != null ? httpClient.clone() : new DefaultHttpClient();
    }
}
