/*
 * Stores a UUID as its high and low 64-bit halves and turns it into 16 bytes, high half first,
 * cached after the first request. Instances come from a UUID, from 16 bytes of a stream, or by
 * copying another ByteKey that must itself be a UuidValue. Equality and hashing use both halves,
 * and ordering compares them as signed longs. The static helpers write keys as X'...' hex literals
 * for text output.
 */
package com.misalia.basis.label;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.UUID;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.codec.TextUtils;

import lombok.SneakyThrows;

/**
 * UUID value kept as two longs.
 */
public class UuidValue implements ByteKey, Comparable {

    private final long high;
    private final long low;
    
    public final static void appendHex(
        Appendable output,
        ByteKey value)
        throws IOException
    {
        byte[] bytes = value.toBytes();
        // The hex digits of the key's bytes go between X' and a closing quote.
        output.append("X'");
        TextUtils.appendHex(bytes, output);
        output.append('\'');
    }
    
    public final static void appendHexList(
        Appendable output,
        Collection<? extends ByteKey> values)
        throws IOException
    {
        int index = 0;
        for (ByteKey value : values) {
            // A comma goes between items only, never before the first or after the last, and an
            // empty collection writes nothing.
            if (index > 0) {
                output.append(',');
            }
            appendHex(output, value);
            index++;
        }
    }
    
    public UuidValue(UUID value) {
        // UUID's most and least significant halves become high and low.
        this(value.getMostSignificantBits(), value.getLeastSignificantBits());
    }
    
    /**
     * Reads high then low, 16 bytes in all, in the same order toBytes2() writes them. An IOException
     * of the stream is rethrown unchanged.
     */
    @SneakyThrows(IOException.class)
    public UuidValue(InputStream input) {
        // The read order is fixed: high first, then low, matching the byte layout toBytes2 builds.
        this.high = ByteUtils.readLong(input);
        this.low = ByteUtils.readLong(input);
    }
    
    public UuidValue(ByteKey original) {
        // A ByteKey that is not a UuidValue throws ClassCastException from this cast.
        this((UuidValue)original);
    }
    
    private UuidValue(UuidValue original) {
        this(original.high, original.low);
    }
    
    private UuidValue(long high, long low) {
        this.high = high;
        this.low = low;
    }

    /**
     * Defensively copies bytes.
     */
    @Override
    public synchronized byte[] toBytes() {
        // Returns a copy so callers cannot change the cached array that later calls share.
        return ByteUtils.copyOf(toBytes2());
    }

    private transient byte[] cachedBytes;

    private synchronized byte[] toBytes2() {
        if (null == this.cachedBytes) {
            // Filled once per instance. The field is transient, so it is not serialized and is
            // rebuilt on the first request after deserialization.
            byte[] raw = this.cachedBytes = new byte[16];
            
            // The high half fills bytes 0 to 7 and the low half bytes 8 to 15.
            ByteUtils.putLong(this.high, raw, 0);
            ByteUtils.putLong(this.low, raw, 8);
        }

        return this.cachedBytes;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        else if (null == rhs) {
            return false;
        }
        else if (this.getClass() != rhs.getClass()) {
            return false;
        }
        else {
            UuidValue crhs = (UuidValue)rhs;

            // Both halves must match; testing low first does not change the result.
            if (this.low != crhs.low) {
                return false;
            }
            if (this.high != crhs.high) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Each half is folded the way Long.hashCode folds a long, then the two are combined as 29
        // * fold(high) + fold(low).
        hash = (hash * 29) + (int)(this.high ^ (this.high >>> 32));
        hash = (hash * 29) + (int)(this.low ^ (this.low >>> 32));
        return hash;
    }

    @Override
    public String toString() {
        return new UUID(this.high, this.low).toString();
    }

    /** The UUID this key holds. */
    public UUID getValue() {
        return new UUID(this.high, this.low);
    }

    /**
     * Check properties of this object. In
     * general users SHOULD check resulting messages.
     */
    @Override
    public Message[] validate() {
        return null;
    }
    
    @Override
    public int compareTo(Object that) {
        return compareValues((UuidValue)that);
    }
    
    private int compareValues(UuidValue that) {
        // Signed long comparison.
        if (this.high < that.high) {
            return -1;
        }
        if (this.high > that.high) {
            return 1;
        }
        
        // The low halves decide only when the high halves are equal.
        if (this.low < that.low) {
            return -1;
        }
        
        if (this.low > that.low) {
            return 1;
        }
        
        return 0;
    }
}
