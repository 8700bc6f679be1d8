package com.misalia.base.util.function;

/**
 * Makes a result of type R from an argument of type A.
 */
public interface Transformer<R, A> {

    R apply(A argument);
}
