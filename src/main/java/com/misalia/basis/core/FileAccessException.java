package com.misalia.basis.core;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

/**
 * A file that the user chose could not be read or written; the message says which and why.
 */
public class FileAccessException extends MessageException {

    private static final long serialVersionUID = 1L;

    public FileAccessException(Message message) {
        super(message);
    }
}
