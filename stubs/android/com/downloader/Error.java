// Stand-in for the downloader's com.downloader.Error; the app reads nothing from it.
package com.downloader;

public class Error {
}
