package com.misalia.basis.validation;

/**
 * <p> Thrown when the validation rules of a rule chain depend on each other
 * cyclically.</p>
 *
 * @threadsafety Unconditionally safe
 */
public class ValidationException extends RuntimeException {
}
