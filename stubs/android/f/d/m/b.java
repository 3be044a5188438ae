// Stand-in for the downloader's HttpClient.
package f.d.m;

import java.io.IOException;
import java.io.InputStream;

public interface b {
    // Connects to the request's URL, asking for the rest of a partly downloaded file
    void a(f.d.o.a request) throws IOException;

    int b() throws IOException;

    InputStream c() throws IOException;

    // Length of the response body, or -1 when the server does not say
    long d();

    void e();

    // A fresh client with the same settings
    b f();
}
