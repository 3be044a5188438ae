// Stand-in for the downloader's OnStartOrResumeListener.
package f.d;

public interface f_2 {
    void a();
}
