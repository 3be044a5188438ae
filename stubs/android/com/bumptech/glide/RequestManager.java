// Stand-in for Glide's RequestManager under its real name; the work is done by f.c.a.h, its obfuscated name.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

import f.c.a.g;

public class RequestManager extends f.c.a.h {
    public RequestManager(f.c.a.b glide, Context context) {
        super(glide, context);
    }

    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        m(options);
        return this;
    }

    public RequestManager applyDefaultRequestOptions(RequestOptions options) {
        if (options.getPlaceholderId() != 0) {
            m(options);
        }
        return this;
    }

    public g<Drawable> load(String model) {
        return j(model);
    }
}
