// Stand-in for the ads SDK's helper that creates the native ad-loader builder.
package f.f.b.c.g.a;

import android.content.Context;

public final class rk2 {
    private final String adUnitId;

    public rk2(lk2 client, Context context, String adUnitId, qa adapterCreator) {
        this.adUnitId = adUnitId;
    }

    // Creates the builder (a kl2)
    public Object b(Context context, boolean remote) {
        return new kl2(adUnitId);
    }
}
