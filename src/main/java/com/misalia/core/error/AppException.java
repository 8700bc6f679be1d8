package com.misalia.core.error;

import com.misalia.basis.exception.ApplicationException;
import com.misalia.basis.message.Message;

/**
 * An error that the user is shown by its message (an {@link ApplicationException}).
 */
public class AppException extends ApplicationException {

    private static final long serialVersionUID = 1L;

    public AppException(Message message) {
        super(message);
    }
}
