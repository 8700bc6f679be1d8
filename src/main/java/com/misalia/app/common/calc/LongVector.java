/*
 * Long-valued vector with raw access by period index, array-based addValues, stream output and a
 * reported factory.
 */
package com.misalia.app.common.calc;

import java.io.OutputStream;

public interface LongVector extends ValueVector<Long> {

    public long longAt(int periodIndex);

    public void writeTo(OutputStream output);

    public void addValues(long[] values);
    
    public VectorFactory type();

}
