/*
 * Reader over a fixed string that tracks a read position and one mark index under the reader's own
 * lock object. close drops the string, and after that every method that calls ensureOpen throws
 * IOException.
 */
package com.welrenex;

import java.io.IOException;
import java.io.Reader;

public class SafeStringReader extends Reader {
    public String source;
    public int position=0;
    /**
     * Starts at 0, so reset without a mark rewinds to the start.
     */
    public int markPosition=0;
    public int length;


    public SafeStringReader(String source) {
        super(new Object());
        this.source = source;
        length=source.length();
    }

    @Override
    public void close() {
        source=null;
    }

    public final void ensureOpen() throws IOException{
        if(source==null){
            throw new IOException("Stream closed");
        }
    }

    @Override
    public void mark(int readAheadLimit) throws IOException {
        // The limit is only checked for sign; the mark stays valid however far the reader moves,
        // since the whole string is kept.
        if (readAheadLimit < 0) {
            throw new IllegalArgumentException("Read-ahead limit < 0");
        }
        synchronized (lock) {
            ensureOpen();
            markPosition = position;
        }
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public int read() throws IOException {
        synchronized (lock) {
            ensureOpen();
            if (position >= length)
                return -1;
            return source.charAt(position++);
        }
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        synchronized (lock) {
            ensureOpen();

            if (off < 0 || off > cbuf.length || len < 0 ||
                    (off + len) > cbuf.length || (off + len) < 0) {
                throw new IndexOutOfBoundsException();
            } else if (len == 0) {
                // A zero-length request returns 0, even at the end of the string, because this
                // check comes before the end check.
                return 0;
            }

            if (position >= length) {
                return -1;
            }

            // Copies what is left or len chars, whichever is fewer: with length 10, position 7 and
            // len 5, n is 3 and position becomes 10.
            int n = Math.min(length - position, len);
            source.getChars(position, position + n, cbuf, off);
            position += n;
            return n;
        }
    }

    @Override
    public boolean ready() throws IOException {
        synchronized (lock) {
            ensureOpen();
            return true;
        }
    }

    @Override
    public void reset() throws IOException {
        synchronized (lock) {
            ensureOpen();
            position = markPosition;
        }
    }

    @Override
    public long skip(long ns) throws IOException {
        synchronized (lock) {
            ensureOpen();
            if (position >= length)
                return 0;

            // Negative counts move backwards, but no further than the start: at position 4 with ns
            // -10, min gives -10, max gives -4, and position becomes 0. At the end of the string
            // nothing moves, even for a negative count.
            long n = Math.min(length - position, ns);
            n = Math.max(-position, n);
            position += n;
            return n;
        }
    }
}
