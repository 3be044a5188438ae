// Stand-in for the downloader's com.downloader.httpclient.HttpClient.
package com.downloader.httpclient;

import com.downloader.request.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;

public interface HttpClient {
    // Connects to the request's URL, asking for the rest of a partly downloaded file
    void connect(DownloadRequest request) throws IOException;

    int getResponseCode() throws IOException;

    InputStream getInputStream() throws IOException;

    // Length of the response body, or -1 when the server does not say
    long getContentLength();

    void close();

    // A fresh client with the same settings
    HttpClient clone();
}
