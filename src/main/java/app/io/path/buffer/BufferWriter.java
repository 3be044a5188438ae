package app.io.path.buffer;

import java.io.Writer;

/**
 * Collects written text in memory; toString returns it. Flushing and closing do nothing.
 */
public class BufferWriter extends Writer {
    public final StringBuilder builder;

    public BufferWriter(int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        this.builder.append(chars, offset, length);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return this.builder.toString();
    }
}
