// Stand-in for the stream OrientationReader in Glide's ImageHeaderParserUtils: asks the parser, then rewinds the
// (marked) stream for the next parser.
package f.c.a.l;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

public class i implements ImageHeaderParserUtils.OrientationReader {
    private final InputStream is;
    private final ArrayPool byteArrayPool;

    public i(InputStream is, ArrayPool byteArrayPool) {
        this.is = is;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public int getOrientation(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(is, byteArrayPool);
        } finally {
            is.reset();
        }
    }
}
