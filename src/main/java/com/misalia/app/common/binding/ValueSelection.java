package com.misalia.app.common.binding;

/**
 * A value chosen from a list (a {@link SelectionProperty} of the editor models).
 */
public interface ValueSelection<T> extends SelectionProperty<T> {
}
