package com.misalia.basis.core;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.util.lang.OperationalException;

/**
 * Thrown when the user may not do what was asked; its message says why.
 */
public class PermissionDeniedException extends MessageException implements OperationalException {

    private static final long serialVersionUID = 1L;

    public PermissionDeniedException(final Message message) {
        super(message);
    }
}
