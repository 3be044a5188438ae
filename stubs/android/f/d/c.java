// Stand-in for the downloader's OnDownloadListener: a() on completion, b(error) on failure.
package f.d;

public interface c {
    void a();

    void b(a error);
}
