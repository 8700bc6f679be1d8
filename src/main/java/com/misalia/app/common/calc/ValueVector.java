/*
 * Indexed series that is also its own accumulator, with element access, withElement and concat
 * returning vectors, a builder, and binary, compact and text encodings.
 */
package com.misalia.app.common.calc;

import com.misalia.basis.util.lang.DataEncoder;

import java.io.DataOutput;
import java.io.IOException;

/**
 * A container for a series of values.
 */
public interface ValueVector<T> extends Accumulator<T> {
    
    T elementAt(int index);

    void writeTo(DataOutput output) throws IOException;

    boolean isEmpty();

    ValueVector<T> concat(ValueVector<T> valueVector);

    int size();

    ValueVector<T> withElement(int index, T value);

    VectorBuilder<T> builder();

    void writeCompact(DataEncoder encoder);

    String toText();

    boolean endsWithValue();

}
