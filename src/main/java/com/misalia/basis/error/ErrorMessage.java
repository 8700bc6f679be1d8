package com.misalia.basis.error;

import com.misalia.basis.message.OperationResult;

/**
 * What a check reports when it refuses a change (a node that cannot move or be added, a
 * deletion that would break references): a coded message; every
 * {@link com.misalia.basis.message.Message} is one.
 */
public interface ErrorMessage extends OperationResult {
}
