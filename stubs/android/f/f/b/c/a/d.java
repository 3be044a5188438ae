// Stand-in for the ads SDK's AdLoader (obfuscated d): the context and the remote loader it starts loads on.
package f.f.b.c.a;

import android.content.Context;

import f.f.b.c.g.a.kl2;

public final class d {
    public final Context a_4;
    public final kl2.Loader b;

    public d(Context context, kl2.Loader loader) {
        this.a_4 = context;
        this.b = loader;
    }
}
