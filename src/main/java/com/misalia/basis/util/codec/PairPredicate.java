/*
 * Tests a condition on two values given together, returning a boolean.
 */
package com.misalia.basis.util.codec;

public interface PairPredicate<T1, T2> {
	boolean test(T1 t1, T2 t2);
}
