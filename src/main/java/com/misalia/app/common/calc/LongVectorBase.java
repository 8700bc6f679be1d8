/*
 * Shared base for long vectors: boxed get and elementAt delegate to longAt, each vector is its own
 * accumulated value, and LONG is the default factory.
 */
package com.misalia.app.common.calc;

abstract class LongVectorBase implements LongVector {

    public final Long get(int index) {
        return longAt(index);
    }

    @Override
    public final ValueVector<Long> value() {
        return this;
    }

    @Override
    public VectorFactory type() {
        return VectorTypes.LONG;
    }

    @Override
    public ValueVector<Long> concat(ValueVector<Long> valueVector) {
        // Both vectors run addValues on one array sized to this vector, and the factory from
        // type() then packs it into a run or plain vector.
        LongVector other = (LongVector) valueVector;
        long[] values = new long[size()];
        addValues(values);
        other.addValues(values);
        return ((LongVectorFactory) type()).pack(values);
    }

    @Override
    public final LongVector withElement(int index, Long value) {
        // Returns null for a null or unchanged value. Otherwise it returns a DenseValues holding
        // only the difference at index, e.g. current 5 and new 8 give 3 there and 0 elsewhere.
        if (value == null)
            return null;
        long current = longAt(index);
        if (value == current)
            return (null);
        long[] values = new long[size()];
        values[index] = value - current;
        return (new DenseValues(values));
    }

    @Override
    public boolean equals(Object vector) {

        if (this == vector) return true;
        if (vector == null) return false;
        if (!(vector instanceof LongVectorBase)) return false;

        if (sameShape(vector)) return false;
        return sameAs((LongVectorBase) vector);

    }

    protected boolean sameShape(Object vector) {
        return false;
    }

    abstract boolean sameAs(LongVectorBase vector);

    abstract boolean sameValues(long[] values);

    abstract boolean sameRun(int first, int last, long value);

    @Override
    public Long elementAt(int index) {
        return get(index);
    }


}
