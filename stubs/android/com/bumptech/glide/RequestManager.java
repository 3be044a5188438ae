// Stand-in for Glide's RequestManager: the default options' placeholder (setDefaultRequestOptions, or
// setRequestOptions under the manager's lock) applies to every later load; load(String) starts a Drawable request.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    public final Glide glide;
    public final Context context;
    int placeholderId;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        setRequestOptions(options);
        return this;
    }

    public void setRequestOptions(RequestOptions options) {
        placeholderId = options.getPlaceholderId();
    }

    public RequestManager applyDefaultRequestOptions(RequestOptions options) {
        if (options.getPlaceholderId() != 0) {
            setDefaultRequestOptions(options);
        }
        return this;
    }

    public RequestBuilder<Drawable> load(String model) {
        RequestBuilder<Drawable> request = new RequestBuilder<>(glide, this, Drawable.class, context);
        request.model = model;
        request.isModelSet = true;
        return request;
    }
}
