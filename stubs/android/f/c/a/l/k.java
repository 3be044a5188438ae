// Stand-in for Glide's ImageHeaderParserUtils.OrientationReader under its obfuscated name.
package f.c.a.l;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface k {
    int a(ImageHeaderParser parser) throws IOException;
}
