package com.bumptech.glide;

import android.content.Context;

// Stand-in for Glide under its real name: with() hands on to f.c.a.b, the obfuscated name of the same class.
public class Glide {
    public static RequestManager with(Context context) {
        return (RequestManager) f.c.a.b.d(context);
    }
}
