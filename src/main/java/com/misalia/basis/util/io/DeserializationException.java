package com.misalia.basis.util.io;

import java.io.InvalidClassException;

/**
 * Exception thrown when Deserialization has failed.
 *
 */
public final class DeserializationException extends Exception {

    /**
     * Name of the class that could not be deserialized.
     */
    public final String classname;

    public DeserializationException(final InvalidClassException ice) {
        super(ice.getMessage(), ice);
        // This may be null when the InvalidClassException carries no class name.
        this.classname = ice.classname;
    }

    public DeserializationException(final ClassNotFoundException e) {
        super("Class Not Found.", e);
        // The exception message is taken as the class name.
        this.classname = e.getMessage();
    }

}
