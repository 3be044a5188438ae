// Stand-in for the downloader's OnCancelListener.
package f.d;

public interface b {
    void a();
}
