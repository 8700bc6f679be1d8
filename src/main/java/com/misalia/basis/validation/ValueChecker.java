package com.misalia.basis.validation;

import java.io.Serializable;

/**
 * <p> Checks that a member value refers to something that exists, such as a stored entity of
 * the declared type. ValueRule receives it as the parameter of a validation run. </p>
 */
public interface ValueChecker {

    boolean isValid(Class valueType, Serializable value);
}
