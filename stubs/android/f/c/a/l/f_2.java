// Stand-in for the stream TypeReader in Glide's ImageHeaderParserUtils: asks the parser, then rewinds the (marked)
// stream for the next parser.
package f.c.a.l;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;

public class f_2 implements ImageHeaderParserUtils.TypeReader {
    private final InputStream is;

    public f_2(InputStream is) {
        this.is = is;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getType(is);
        } finally {
            is.reset();
        }
    }
}
