package com.misalia.app.uimodel.editor;

/**
 * A placeholder for a value. Being able to retrieve it and to accept new values and possibly
 * replace the held value
 *
 * @param <S> the value type
 */
public interface ValueHolder<S> {
    /**
     * Accepts a new value and specifies whether the value can be accepted (i.e. it is a
     * valid new value for the holder) or not.
     *
     * @param newValue the new value
     * @return true if the value is accepted, false otherwise
     */
    boolean accept(S newValue);


    /**
     * Returns the value if it currently has one, and null otherwise.
     *
     * @return the value or null
     */
    S getValue();

    /** The value. */
    default S get() {
        return getValue();
    }
}
