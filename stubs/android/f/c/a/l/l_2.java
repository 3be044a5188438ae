package f.c.a.l;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

// Stand-in for Glide's ImageHeaderParserUtils.TypeReader under its obfuscated name.
public interface l_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
}
