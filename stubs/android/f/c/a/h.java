// Stand-in for Glide's RequestManager under its obfuscated name: m = setDefaultRequestOptions, j = load(String);
// b is the Glide instance and c the context. com.bumptech.glide.RequestManager adds the real names.
package f.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class h {
    public final b b;
    public final Context c;
    int placeholderId;

    protected h(b glide, Context context) {
        this.b = glide;
        this.c = context;
    }

    public h m(f.c.a.p.e options) {
        placeholderId = options.getPlaceholderId();
        return this;
    }

    public g<Drawable> j(String model) {
        g<Drawable> request = new g<>(b, this, Drawable.class, c);
        request.G = model;
        request.J = true;
        return request;
    }
}
