// Stand-in for the ads SDK's AdLoader: the context and the remote loader it starts loads on.
package com.google.android.gms.ads;

import android.content.Context;

import f.f.b.c.g.a.kl2;

public final class AdLoader {
    public final Context a_4;
    public final kl2.Loader b;

    public AdLoader(Context context, kl2.Loader loader) {
        this.a_4 = context;
        this.b = loader;
    }
}
