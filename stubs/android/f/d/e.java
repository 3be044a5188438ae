package f.d;

// Stand-in for the downloader's OnProgressListener.
public interface e {
    void a(h progress);
}
