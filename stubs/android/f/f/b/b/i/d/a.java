// Stand-in for the datatransport CCT HTTP request (obfuscated f.f.b.b.i.d.a): its request body and API key.
package f.f.b.b.i.d;

import java.net.URL;

public final class a {
    public final Object b;
    public final String c;

    public a(URL url, Object body, String apiKey) {
        this.b = body;
        this.c = apiKey;
    }
}
