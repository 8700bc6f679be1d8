package com.misalia.basis.validation;

/**
 * <p> A value that can be empty. </p>
 */
public interface Emptiable {

    boolean isEmpty();
}
