package com.misalia.basis.i18n.text;

/**
 * Where the messages of a class are read from.
 */
public enum TextResource {

    /** The message bundle of the class's package. */
    DEFAULT
}
