package com.misalia.basis.util.io;

import com.misalia.basis.util.codec.TextUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * A text-based pipe backed by a {@link ThreadedPipe}.
 *
 *
 */
public abstract class TextPipe {

    // use utf8.
    static final Charset CHARSET = TextUtils.UTF_8;
    /**
     * Created with every TextPipe; the writer thread starts when the reader is first opened. The
     * thread that constructs the TextPipe is the one interrupted on failure.
     */
    private final ThreadedPipe pipe = new TextPipeWriter(this);

    /**
     * Flush this {@link TextPipe}. This currently does nothing.
     */
    public final void flush() {
        this.pipe.flush();
    }

    /**
     * Interrupt this {@link TextPipe}.
     */
    public final void interrupt() {
        this.pipe.interrupt();
    }

    /**
     * implement this method to write the contents with the {@link Appendable}
     *
     * @param w the {@link Appendable} to which this method writes the contents.
     */
    protected abstract void writeTo(Appendable w);

    /**
     * Open a {@link Reader} to read this {@link TextPipe}.
     *
     * @return the Reader wrapping this.
     */

    public final Reader openReader() {
        // Decodes with CHARSET, the same charset TextPipeWriter encodes with.
        return new InputStreamReader(this.pipe.openStream(), CHARSET);
    }

}
