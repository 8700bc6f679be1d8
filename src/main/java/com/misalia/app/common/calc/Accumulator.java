package com.misalia.app.common.calc;

/**
 * mergeWith may return a different object from the receiver, as StringTuple does by returning a
 * builder, so callers should keep the returned accumulator.
 */
public interface Accumulator<T> {

    Accumulator<T> mergeWith(ValueVector<T> valueVector);  // Accept a change (or changes)

    ValueVector<T> value();  // Return the result

}
