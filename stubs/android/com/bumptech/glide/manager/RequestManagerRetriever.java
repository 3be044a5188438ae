// Stand-in for Glide's RequestManagerRetriever: d = get, a request manager for the context (an activity or any other).
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    private final f.c.a.b glide;

    public RequestManagerRetriever(f.c.a.b glide) {
        this.glide = glide;
    }

    public RequestManager d(Context context) {
        return new RequestManager(glide, context);
    }
}
