package com.misalia.basis.util.lang;

/**
 * A reference to one value, read where it is needed (e.g. a file chooser that a caller keeps).
 */
public interface Ref<T> {

    /** The value, or null when none is set. */
    T get();
}
