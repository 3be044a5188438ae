// Stand-in for Glide's stream OrientationReader under its obfuscated name: asks the parser, then rewinds the
// (marked) stream for the next parser.
package f.c.a.l;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public class i implements k {
    private final InputStream is;
    private final f.c.a.l.u.c0.b byteArrayPool;

    public i(InputStream is, f.c.a.l.u.c0.b byteArrayPool) {
        this.is = is;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public int a(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(is, byteArrayPool);
        } finally {
            is.reset();
        }
    }
}
