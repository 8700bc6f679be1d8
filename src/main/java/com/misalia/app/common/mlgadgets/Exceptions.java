package com.misalia.app.common.mlgadgets;

import com.misalia.basis.error.WrappedIoException;

import java.io.IOException;

/**
 * Turns the I/O failures of the file tasks into the unchecked exception that the task's failure
 * handling reports with its message.
 */
public final class Exceptions {

    private Exceptions() {
    }

    /** An unchecked exception that carries the I/O failure (see {@link WrappedIoException}). */
    public static WrappedIoException wrap(IOException failure) {
        return new WrappedIoException(failure);
    }
}
