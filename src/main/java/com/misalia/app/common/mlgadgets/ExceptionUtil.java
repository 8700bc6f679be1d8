package com.misalia.app.common.mlgadgets;

import java.io.IOException;

/**
 * Wraps checked failures of the file tasks in unchecked ones (see {@link Exceptions}).
 */
public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    /** An unchecked exception that carries the I/O failure. */
    public static RuntimeException wrap(IOException failure) {
        return Exceptions.wrap(failure);
    }
}
