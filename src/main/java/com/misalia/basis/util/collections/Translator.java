/*
 * Converts a value of type S into a value of type D.
 */
package com.misalia.basis.util.collections;

public interface Translator<S, D> {

    D translate(S value);
}
