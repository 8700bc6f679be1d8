package com.misalia.basis.runtime.types;

/**
 * Where a class's message resources are read from.
 */
public enum ResourceScope {

    /** The class's own message resources. */
    DEFAULT
}
