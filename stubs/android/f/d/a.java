package f.d;

// Stand-in for the downloader's Error: why a download failed.
public class a {
    public final Throwable cause;

    public a(Throwable cause) {
        this.cause = cause;
    }
}
