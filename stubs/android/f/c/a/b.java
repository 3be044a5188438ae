// Stand-in for Glide (the singleton) under its obfuscated name: b = get, d = with, g = its RequestManagerRetriever.
package f.c.a;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class b {
    private static b instance;

    public final RequestManagerRetriever g = new RequestManagerRetriever(this);

    protected b() {
    }

    public static synchronized b b(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public static h d(Context context) {
        return b(context).g.d(context);
    }
}
