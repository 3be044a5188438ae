// Stand-in for Glide's ImageHeaderParserUtils.TypeReader under its obfuscated name.
package f.c.a.l;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface l_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
}
