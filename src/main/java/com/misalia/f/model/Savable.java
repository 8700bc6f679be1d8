package com.misalia.f.model;

/**
 * Marks an object has having the capability to be saved.
 *
 */
public interface Savable {

    /**
     * Commits the changes into the model (or the database).
     */
    void commit();

    /**
     * Checks if the user has entered any data since the object was instantiated.
     *
     * @return {@code true} if the data was modified.
     */
    boolean isDirty();

}
