// Stand-in for Glide's ImageHeaderParserUtils: only its reader interfaces, which ask one parser at a time.
package com.bumptech.glide.load;

import java.io.IOException;

public final class ImageHeaderParserUtils {
    private ImageHeaderParserUtils() {
    }

    public interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
    }

    public interface OrientationReader {
        int getOrientation(ImageHeaderParser parser) throws IOException;
    }
}
