// Stand-in for Glide's RecyclableBufferedInputStream under its obfuscated name: a buffered stream that supports mark.
package f.c.a.l.w.c;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;

public class w extends FilterInputStream {
    public w(InputStream in, f.c.a.l.u.c0.b byteArrayPool) {
        super(new BufferedInputStream(in));
    }
}
