// Stand-in for the downloader's PRDownloaderConfig: the HTTP client and whether the database is on.
package f.d;

public class g {
    public f.d.m.b a;
    public boolean b;

    // Stand-in for PRDownloaderConfig.Builder
    public static class b {
        public boolean b;

        public g a() {
            g config = new g();
            config.a = new f.d.m.a();
            config.b = b;
            return config;
        }
    }
}
