package com.misalia.app.common.calc;

/**
 * Creates the value vectors of one kind, from values given one by one, from an array, or read back
 * in the forms of {@link VectorFactorySpec}.
 */
public interface VectorFactory<T extends ValueVector> extends VectorFactorySpec<T> {

    T fromArray(long[] values);

    T of(long value0);

    T ofPair(long value0, long value1);

    T ofTwelve(long value0, long value1, long value2, long value3, long value4, long value5, long value6,
               long value7, long value8, long value9, long value10, long value11);

    T ofSixteen(long value0, long value1, long value2, long value3, long value4, long value5, long value6,
                long value7, long value8, long value9, long value10, long value11, long value12, long value13,
                long value14, long value15);
}
