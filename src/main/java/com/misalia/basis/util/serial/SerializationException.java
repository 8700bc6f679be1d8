package com.misalia.basis.util.serial;

/**
 * An object could not be copied through its serialized form (see {@link Serializer}).
 */
public class SerializationException extends Exception {

    private static final long serialVersionUID = 1L;

    public SerializationException(final Throwable cause) {
        super(cause);
    }
}
