// Stand-in for the downloader's Progress: bytes so far (b) of the total (c).
package f.d;

public class h {
    public final long b;
    public final long c;

    public h(long current, long total) {
        b = current;
        c = total;
    }
}
