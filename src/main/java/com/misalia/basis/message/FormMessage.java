package com.misalia.basis.message;

/**
 * A message that a form shows (an error of a settings page, the account list's licence note):
 * an {@link OperationResult}; every {@link Message} is one.
 */
public interface FormMessage extends OperationResult {
}
