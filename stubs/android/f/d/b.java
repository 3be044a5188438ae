package f.d;

// Stand-in for the downloader's OnCancelListener.
public interface b {
    void a();
}
