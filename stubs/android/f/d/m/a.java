// Stand-in for the downloader's DefaultHttpClient, on URLConnection.
package f.d.m;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class a implements b {
    public URLConnection b;

    @Override
    public void a(f.d.o.a request) throws IOException {
        f.d.n.a settings = f.d.n.a.f;
        b = new URL(request.a_4).openConnection();
        b.setReadTimeout(settings.a);
        b.setConnectTimeout(settings.b);
        if (settings.c != null) {
            b.addRequestProperty("User-Agent", settings.c);
        }
        if (request.downloadedBytes > 0) {
            b.addRequestProperty("Range", "bytes=" + request.downloadedBytes + "-");
        }
        b.connect();
    }

    @Override
    public int b() throws IOException {
        return b instanceof HttpURLConnection ? ((HttpURLConnection) b).getResponseCode() : HttpURLConnection.HTTP_OK;
    }

    @Override
    public InputStream c() throws IOException {
        return b.getInputStream();
    }

    @Override
    public long d() {
        return b.getContentLengthLong();
    }

    @Override
    public void e() {
        if (b instanceof HttpURLConnection) {
            ((HttpURLConnection) b).disconnect();
        }
    }

    @Override
    public b f() {
        return new a();
    }
}
