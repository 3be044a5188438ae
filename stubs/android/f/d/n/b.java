// Stand-in for the downloader's DownloadRequestQueue: the requests by id.
package f.d.n;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b {
    private static final b INSTANCE = new b();

    public final Map<Integer, f.d.o.a> a = new ConcurrentHashMap<>();

    public static b a() {
        return INSTANCE;
    }
}
