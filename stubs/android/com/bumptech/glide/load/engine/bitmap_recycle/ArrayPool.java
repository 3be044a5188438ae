// Stand-in for Glide's ArrayPool interface (only passed along).
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface ArrayPool {
}
