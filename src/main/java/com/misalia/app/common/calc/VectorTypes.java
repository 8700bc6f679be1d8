package com.misalia.app.common.calc;

/**
 * The vector factories of the long vectors, and the comparisons that the vector kinds share.
 */
public final class VectorTypes {

    /**
     * Packs values as a cliff (zeros, then one repeated value) where they form one, else as dense
     * values.
     */
    public static final LongVectorFactory<LongVector> LONG = new LongVectorFactory<LongVector>() {

        @Override
        protected LongVector createPlain(long[] values) {
            return new DenseValues(values);
        }

        @Override
        protected LongVector createRun(int size, int first, long value) {
            return new CliffValues(size, first, value);
        }
    };

    /**
     * The factory of CliffValues; compact text and bytes are read back as cliffs.
     */
    public static final LongVectorFactory<LongVector> CLIFF_FACTORY = LONG;

    private VectorTypes() {
    }

    /**
     * The vector of the given values; the array is copied.
     */
    public static LongVector fromValues(long[] values) {
        return LONG.fromArray(values);
    }

    /**
     * True when values has size elements that are 0 before cliffIndex and cliffValue from there on.
     */
    public static boolean matchesCliff(long[] values, int size, int cliffIndex, long cliffValue) {
        if (values.length != size)
            return false;
        for (int i = 0; i < size; i++) {
            if (values[i] != (i < cliffIndex ? 0L : cliffValue))
                return false;
        }
        return true;
    }
}
