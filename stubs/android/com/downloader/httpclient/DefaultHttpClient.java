// Stand-in for the downloader's com.downloader.httpclient.DefaultHttpClient, on URLConnection.
package com.downloader.httpclient;

import com.downloader.internal.ComponentHolder;
import com.downloader.request.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DefaultHttpClient implements HttpClient {
    public URLConnection connection;

    @Override
    public void connect(DownloadRequest request) throws IOException {
        ComponentHolder settings = ComponentHolder.INSTANCE;
        connection = new URL(request.url).openConnection();
        connection.setReadTimeout(settings.readTimeout);
        connection.setConnectTimeout(settings.connectTimeout);
        if (settings.userAgent != null) {
            connection.addRequestProperty("User-Agent", settings.userAgent);
        }
        if (request.downloadedBytes > 0) {
            connection.addRequestProperty("Range", "bytes=" + request.downloadedBytes + "-");
        }
        // The downloader library also adds the request's own headers at this point; this request
        // type carries none to add.
        connection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection instanceof HttpURLConnection ? ((HttpURLConnection) connection).getResponseCode() : HttpURLConnection.HTTP_OK;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public long getContentLength() {
        return connection.getContentLengthLong();
    }

    @Override
    public void close() {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
    }

    @Override
    public HttpClient clone() {
        return new DefaultHttpClient();
    }
}
