package com.misalia.basis.util.lang;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A non-modifiable sequence of bytes that compares by content, e.g. a row id read from a
 * database column or a stored password hash.
 */
public final class ByteArray implements Serializable {

    private final byte[] bytes;

    private ByteArray( final byte[] bytes ) {
        this.bytes = bytes;
    }

    /**
     * Copies the given bytes; null gives null.
     */
    public static ByteArray of( final byte[] bytes ) {
        return bytes == null ? null : new ByteArray( bytes.clone() );
    }

    /**
     * A copy of the bytes.
     */
    public byte[] bytes() {
        return bytes.clone();
    }

    @Override
    public boolean equals( final Object other ) {
        return other instanceof ByteArray && Arrays.equals( bytes, ( (ByteArray) other ).bytes );
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode( bytes );
    }

    @Override
    public String toString() {
        return Charsets.encode( bytes );
    }
}
