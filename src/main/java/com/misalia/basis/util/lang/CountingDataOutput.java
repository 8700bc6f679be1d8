package com.misalia.basis.util.lang;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * A DataOutput that keeps nothing and only counts the bytes written to it, in size.
 */
public final class CountingDataOutput extends DataOutputStream {

    /** Bytes written so far. */
    public long size;

    public CountingDataOutput() {
        this(new Counter());
    }

    private CountingDataOutput(Counter counter) {
        super(counter);
        counter.owner = this;
    }

    private static final class Counter extends OutputStream {

        CountingDataOutput owner;

        @Override
        public void write(int b) {
            owner.size++;
        }

        @Override
        public void write(byte[] b, int off, int len) {
            owner.size += len;
        }
    }
}
