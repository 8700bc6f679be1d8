package com.misalia.app.common.binding;

/**
 * Makes the selection holder of a {@link DependentBinding} for what it depends on now.
 *
 * @param <T> the type of the rows
 */
public interface DependentBindingSource<T> {

    /** What the holder depends on: while it stays equal, the holder made for it stays. */
    Object getDependency();

    /** A new holder for the current dependency. */
    SelectionHolder<T> createHolder();
}
