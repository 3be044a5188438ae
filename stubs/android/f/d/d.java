// Stand-in for the downloader's OnPauseListener.
package f.d;

public interface d {
    void onPause();
}
