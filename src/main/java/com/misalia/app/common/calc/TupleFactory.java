package com.misalia.app.common.calc;

/**
 * Creates the string tuples of one kind; a subclass chooses the tuple class through createTuple.
 */
public abstract class TupleFactory {

    /**
     * Wraps the array as it is, without a copy.
     */
    public StringTuple create(String[] values) {
        return createTuple(values);
    }

    protected StringTuple createTuple(String[] values) {
        return new StringTuple(values);
    }
}
