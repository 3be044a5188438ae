// Stand-in for Glide under its real name: with() hands on to f.c.a.b, the obfuscated name of the same class.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return (RequestManager) f.c.a.b.d(context);
    }
}
