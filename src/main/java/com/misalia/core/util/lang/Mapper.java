package com.misalia.core.util.lang;

/**
 * Makes one value from another (a step command from the source of its value).
 *
 * @param <T> the kind of value made
 * @param <S> the kind of value it is made from
 */
public interface Mapper<T, S> {

    T map(S source);
}
