package com.misalia.basis.blob;

import com.misalia.basis.util.codec.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.UUID;

/**
 * Identifies one blob of a store: a UUID, stored as its 16 bytes (most significant half first).
 */
public final class BlobId implements Serializable {

    private final UUID uuid;

    BlobId( UUID uuid ) {
        this.uuid = uuid;
    }

    /**
     * Reads the 16 bytes written by toBytes.
     */
    BlobId( InputStream stream ) {
        try {
            this.uuid = new UUID( ByteUtils.readLong( stream ), ByteUtils.readLong( stream ) );
        } catch ( IOException ex ) {
            throw new UncheckedIOException( ex );
        }
    }

    /**
     * Reads a blob id stored as its 16 bytes, e.g. from a database column.
     */
    public static BlobId of( InputStream stream ) {
        return new BlobId( stream );
    }

    static BlobId newId() {
        return new BlobId( UUID.randomUUID() );
    }

    public byte[] toBytes() {
        return ByteUtils.toBytes( new long[] { uuid.getMostSignificantBits(), uuid.getLeastSignificantBits() } );
    }

    @Override
    public boolean equals( Object other ) {
        return other instanceof BlobId && uuid.equals( ( (BlobId) other ).uuid );
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return uuid.toString();
    }
}
