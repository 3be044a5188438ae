package f.d;

// Stand-in for the downloader's OnDownloadListener: a() on completion, b(error) on failure.
public interface c {
    void a();

    void b(a error);
}
