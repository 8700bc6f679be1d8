/*
 * Adapts a TextPipe to ThreadedPipe by handing its text writer a UTF-8 writer over the pipe's byte
 * stream.
 */
package com.misalia.basis.util.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * ThreadedPipe implementation wrapping for TextPipe to use it as a {@link ThreadedPipe}.
 *
 */
class TextPipeWriter extends ThreadedPipe {

    final TextPipe owner;

    TextPipeWriter(final TextPipe drawable) {
        super();
        this.owner = drawable;
    }

    @Override
    protected void writeTo(final OutputStream out) throws IOException {
        final Writer writer = new OutputStreamWriter(out, TextPipe.CHARSET);
        this.owner.writeTo(writer);
        // Flushing before closing pushes characters still held by the encoder into the stream.
        writer.flush();
        writer.close();
    }

}
