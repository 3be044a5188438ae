// Stand-in for Glide's Transformation: a change applied to a decoded resource (only passed along).
package com.bumptech.glide.load;

public interface Transformation<T> {
}
