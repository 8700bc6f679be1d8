package com.misalia.basis.core.types;

/**
 * Where the messages of a class are looked up: by default in the bundle of the class's package.
 */
public enum Scope {

    DEFAULT
}
