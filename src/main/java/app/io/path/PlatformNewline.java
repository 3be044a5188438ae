package app.io.path;

import java.io.PrintWriter;

import app.io.path.buffer.BufferWriter;

/**
 * Writes a platform line separator into a small buffer when the class loads;
 * the resulting text is not kept.
 */
public class PlatformNewline {

    public static final int NONE;

    static {
        NONE = 0;
        BufferWriter buffer = new BufferWriter(4);
        // try-with-resources closes the PrintWriter, and with it the buffer, even when println
        // throws.
        try (PrintWriter pw = new PrintWriter(buffer)) {
            pw.println();
            buffer.toString();
        }
    }

}
