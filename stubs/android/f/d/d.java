package f.d;

// Stand-in for the downloader's OnPauseListener.
public interface d {
    void onPause();
}
