// Stand-in for the downloader's DownloadRequestBuilder.
package f.d.o;

public class e {
    final String url;
    final String dirPath;
    final String fileName;

    public e(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
