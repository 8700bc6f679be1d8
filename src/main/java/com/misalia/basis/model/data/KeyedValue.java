package com.misalia.basis.model.data;

import com.misalia.basis.kit.data.ValueRef;

/**
 * A value of a workspace list (a package, a form of a package) with its key: a {@link ValueRef} of
 * the contributor's workspace model. LabeledValue is the one implementation
 * that the server sends.
 *
 * @param <T> the type of the value
 */
public interface KeyedValue<T> extends ValueRef<T> {
}
