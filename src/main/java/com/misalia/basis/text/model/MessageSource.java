package com.misalia.basis.text.model;

/**
 * Where a class's message codes are read from.
 */
public enum MessageSource {

    /** The class's own message resources. */
    DEFAULT
}
