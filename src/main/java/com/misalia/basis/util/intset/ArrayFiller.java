package com.misalia.basis.util.intset;

/**
 * Adapt copyInto to an IntVisitor for reuse of a visitor method.
 *
 */
class ArrayFiller implements IntVisitor {

    private int[] array;
    int position = 0;

    ArrayFiller(final int[] target) {
        this.array = target;
    }

    @Override
    public void visit(final int value) {
        // Callers limit the visits to the array length; more would throw.
        array[position++] = value;
    }
}
