package com.misalia.basis.util.lang;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * A DataEncoder that appends to an Appendable, such as a StringBuilder or a Writer. A failure of
 * the target is thrown as UncheckedIOException.
 */
public class BuilderWriter implements DataEncoder {

    private final Appendable target;

    /**
     * @throws IOException declared for targets that are streams; nothing is written here.
     */
    public BuilderWriter(Appendable target) throws IOException {
        if (target == null) {
            throw new IOException("No target to write to.");
        }
        this.target = target;
    }

    @Override
    public void appendChar(char ch) {
        try {
            target.append(ch);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void appendInt(int value) {
        write(Integer.toString(value));
    }

    @Override
    public void appendLong(long value) {
        write(Long.toString(value));
    }

    @Override
    public void write(String text) {
        try {
            target.append(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
