package com.misalia.app.common.binding;

/**
 * Makes a list's model for the current key: a {@link ListSource}.
 */
public interface ListBindingSource<T> extends ListSource<T> {
}
