/*
 * Mutable accumulator whose mergeWith defaults to withValues and whose value() yields the built
 * vector.
 */
package com.misalia.app.common.calc;

public interface VectorBuilder<T> extends Accumulator<T> {

    VectorBuilder<T> withValues(ValueVector<T> values);

    @Override
    public ValueVector<T> value();

    @Override
    default Accumulator mergeWith(ValueVector valueVector) {
        return  withValues(valueVector);
    }

}
