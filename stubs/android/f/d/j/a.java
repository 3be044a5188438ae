// Stand-in for the downloader's Core: holds the executors.
package f.d.j;

public class a {
    private static final a INSTANCE = new a();

    public final b a = new b();

    public static a a() {
        return INSTANCE;
    }
}
