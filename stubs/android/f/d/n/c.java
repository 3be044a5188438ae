// Stand-in for the downloader's DownloadRunnable: downloads the request's URL to its file's
// .temp (resuming from the temp file's length), renames it on success, and tells the listeners
// on the main thread. It stops when the request's status turns PAUSED or CANCELLED.
package f.d.n;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import app.ads.CommonUtils;
import f.d.i;

public class c implements Runnable {
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final f.d.o.a request;

    public c(f.d.o.a request) {
        this.request = request;
    }

    @Override
    public void run() {
        f.d.o.a r = request;
        Executor main = ((f.d.j.b) f.d.j.a.a().a).c;
        if (r.q != i.QUEUED) {
            return;
        }
        r.q = i.RUNNING;
        File temp = new File(CommonUtils.getTempPath(r.b_3, r.c));
        f.d.m.b client = null;
        try {
            temp.getParentFile().mkdirs();
            r.downloadedBytes = temp.length();
            client = a.f.b();
            client.a(r);
            client = CommonUtils.followRedirects(client, r);
            int code = client.b();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + r.a_4);
            }
            boolean resumed = code == 206;
            if (!resumed) {
                r.downloadedBytes = 0;
            }
            long length = client.d();
            r.totalBytes = length < 0 ? -1 : r.downloadedBytes + length;
            if (r.m != null) {
                main.execute(r.m::a);
            }
            long lastProgress = 0;
            try (InputStream in = client.c(); OutputStream out = new FileOutputStream(temp, resumed)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (r.q != i.RUNNING) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    r.downloadedBytes += read;
                    long now = System.currentTimeMillis();
                    if (now - lastProgress >= PROGRESS_INTERVAL_MS) {
                        lastProgress = now;
                        progress(main, r);
                    }
                }
            }
            if (r.q == i.PAUSED) {
                if (r.n != null) {
                    main.execute(r.n::onPause);
                }
                return;
            }
            if (r.q != i.RUNNING) {
                return;
            }
            progress(main, r);
            CommonUtils.renameFile(temp.getPath(), new File(r.b_3, r.c).getPath());
            r.q = i.COMPLETED;
            b.a().a.remove(r.p);
            main.execute(() -> r.listener.a());
        } catch (Exception e) {
            if (r.q == i.RUNNING || r.q == i.QUEUED) {
                r.q = i.FAILED;
                b.a().a.remove(r.p);
                main.execute(() -> r.listener.b(new f.d.a()));
            }
        } finally {
            if (client != null) {
                client.e();
            }
        }
    }

    // Only a known, non-zero total is reported, since listeners divide by it
    private static void progress(Executor main, f.d.o.a r) {
        if (r.k != null && r.totalBytes > 0) {
            f.d.h progress = new f.d.h(r.downloadedBytes, r.totalBytes);
            main.execute(() -> r.k.a(progress));
        }
    }
}
