package com.misalia.basis.util.functional;

/**
 * Makes an object of type R for an argument of type A, such as the action that reads a value
 * from a supplier.
 */
@FunctionalInterface
public interface Factory<R, A> {
    R create(A argument);
}
