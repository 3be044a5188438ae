// Stand-in for androidx.appcompat.app.AppCompatActivity: the same class as m.b.c.k, which extends it.
package androidx.appcompat.app;

public class AppCompatActivity extends m.n.a.e {
}
