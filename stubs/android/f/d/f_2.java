package f.d;

// Stand-in for the downloader's OnStartOrResumeListener.
public interface f_2 {
    void a();
}
