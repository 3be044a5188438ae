// Stand-in for the downloader's OnProgressListener.
package f.d;

public interface e {
    void a(h progress);
}
