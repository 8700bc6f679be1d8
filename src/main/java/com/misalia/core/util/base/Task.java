package com.misalia.core.util.base;

/**
 * A step of work that is made ready first and then committed: whether it may be committed, the
 * result it arrives at, and the commit.
 *
 * @param <T> the kind of result
 */
public interface Task<T> {

    /** Whether the task may be committed now. */
    boolean isValid();

    /** Commits the task. */
    void commit();

    /** The result that the task arrives at. */
    T getResult();
}
