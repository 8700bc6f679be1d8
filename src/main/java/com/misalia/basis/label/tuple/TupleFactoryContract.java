package com.misalia.basis.label.tuple;

import com.misalia.basis.label.Label;

/**
 * Builds a tuple from the dimension aliases and member aliases that {@link TupleUtil#parse} read;
 * the arrays are the parser's own and may be kept without copying.
 */
public interface TupleFactoryContract<T> {

    T create(Label[] dimAliases, Label[] memberAliases);

    Object createObject(Label[] dimAliases, Label[] memberAliases);
}
