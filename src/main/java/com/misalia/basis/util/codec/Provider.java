/*
 * Produces a value of type T from a given source of type S.
 */
package com.misalia.basis.util.codec;

public interface Provider<T, S> {
   T provide(S source);
}
