/*
 * Accumulates by replacement: withValues and mergeWith swap in the given tuple's array, so the
 * last one wins. value() hands the array to the factory and then clears it, leaving null for a
 * repeat call.
 */
package com.misalia.app.common.calc;

class StringTupleBuilder implements VectorBuilder<String> {

    private final TupleFactory factory;

    private String[] values;

    StringTupleBuilder(TupleFactory factory, String[] values) {
        this.factory = factory;
        this.values = values;
    }

    @Override
    public VectorBuilder<String> withValues(ValueVector<String> valueVector) {
        values = ((StringTuple) valueVector).values;
        return this;
    }

    @Override
    public ValueVector<String> value() {
        String[] set = values;
        this.values = null;
        return factory.create(set);
    }

    @Override
    public Accumulator mergeWith(ValueVector valueVector) {
        return withValues(valueVector);
    }

}
