// Stand-in for the downloader's DownloadRequest: a_4 url, b_3 folder, c file name, e running
// task, k/m/n/o progress, start-or-resume, pause and cancel listeners, p id, q status.
package f.d.o;

import java.io.File;
import java.util.concurrent.Future;

public class a {
    public String a_4;
    public String b_3;
    public String c;
    public Future<?> e;
    public f.d.e k;
    public f.d.f_2 m;
    public f.d.d n;
    public f.d.b o;
    public int p;
    public volatile f.d.i q;
    public f.d.c listener;
    public volatile long downloadedBytes;
    public volatile long totalBytes;

    public a(e builder) {
        a_4 = builder.url;
        b_3 = builder.dirPath;
        c = builder.fileName;
    }

    // Starts the download in the background and returns its id
    public int d(f.d.c downloadListener) {
        listener = downloadListener;
        p = (a_4 + File.separator + b_3 + File.separator + c).hashCode();
        f.d.n.b.a().a.put(p, this);
        q = f.d.i.QUEUED;
        e = ((f.d.j.b) f.d.j.a.a().a).a.submit(new f.d.n.c(this));
        return p;
    }
}
