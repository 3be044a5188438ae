// Stand-in for Glide's BaseRequestOptions: placeholder and transform return this; isScaleOnlyOrNoTransform is the
// scale-only flag.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    public boolean isScaleOnlyOrNoTransform;
    private int placeholderId;

    @SuppressWarnings("unchecked")
    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return (T) this;
    }

    // The fit itself is left to the ImageView's scale type; decoding keeps at least the target size.
    @SuppressWarnings("unchecked")
    public T transform(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        return (T) this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }
}
