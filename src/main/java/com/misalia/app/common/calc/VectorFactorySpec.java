/*
 * Creates vectors of one type, either by size or by decoding text, bytes or a stream; the flag
 * selects the prefixed form.
 */
package com.misalia.app.common.calc;

import java.io.DataInput;
import java.io.IOException;

public interface VectorFactorySpec<T extends ValueVector> {

    T ofSize(int size);

    T fromText(boolean hasPrefix, String text);

    T fromBytes(boolean hasPrefix, byte[] buffer, int offset, int length);

    T read(boolean hasPrefix, DataInput dataInput) throws IOException;
}
