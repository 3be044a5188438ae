// Stand-in for the downloader's ComponentHolder: read timeout (a), connect timeout (b), user
// agent (c), HTTP client (d) and database helper (e).
package f.d.n;

public class a {
    public static final a f = new a();

    public int a;
    public int b;
    public String c;
    public f.d.m.b d;
    public f.d.k.c e;

    public f.d.m.b b() {
        return d != null ? d.f() : new f.d.m.a();
    }
}
