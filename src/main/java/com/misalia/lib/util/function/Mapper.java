package com.misalia.lib.util.function;

/**
 * Turns a value into another: the document tables turn a panel's value supplier into the
 * command behind one of its icons.
 */
public interface Mapper<T, S> {

    T map(S source);
}
