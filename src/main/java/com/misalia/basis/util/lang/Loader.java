package com.misalia.basis.util.lang;

/**
 * Makes an object when it is asked for one, while it can.
 *
 * @param <T> the type of the objects made
 */
public interface Loader<T> {

    /** Whether an object can be made now. */
    default boolean canCreate() {
        return true;
    }

    /** Makes the object. */
    Object create();
}
