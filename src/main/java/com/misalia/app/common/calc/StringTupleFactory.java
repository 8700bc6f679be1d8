/*
 * Default tuple factory; it wraps the array as given, without turning empty strings into null.
 */
package com.misalia.app.common.calc;

class StringTupleFactory extends TupleFactory {

    @Override
    public StringTuple create(String[] values) {
        return new StringTuple(values);
    }

}
