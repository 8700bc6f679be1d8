package com.misalia.basis.util.io;

import java.io.OutputStream;

/**
 * A {@link OutputStream} that only counts how many bytes pass through, and doesn't write
 * any bytes to anywhere.
 *
 */

public final class ByteCountingStream extends OutputStream {

    /**
     * A long, so counts beyond Integer.MAX_VALUE bytes do not overflow.
     */
    private long count;

    @Override
    public void write(final int b) {
        this.count++;
    }

    @Override
    public void write(final byte[] b) {
        this.count += b.length;
    }

    @Override
    public void write(final byte[] b, final int off, final int len) {
        // Counts len without checking off or len against b.
        this.count += len;
    }

    /**
     * Returns how many bytes have been written.
     *
     * @return count of the bytes written.
     */
    public long getCount() {
        return this.count;
    }

}
