// Stand-in for Glide's RequestOptions under its real name; f.c.a.p.e is its obfuscated name.
package com.bumptech.glide.request;

public class RequestOptions extends f.c.a.p.e {
    public RequestOptions placeholder(int resourceId) {
        h(resourceId);
        return this;
    }
}
