/*
 * An input stream that is empty from the start: every single-byte read returns -1, the
 * end-of-stream marker.
 */
package com.welrenex;

import java.io.IOException;
import java.io.InputStream;

public class EmptyInputStream extends InputStream {
    public final WrappingInputStream source;

    public EmptyInputStream(WrappingInputStream source) {
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        return -1;
    }
}
