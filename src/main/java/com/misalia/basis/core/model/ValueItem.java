package com.misalia.basis.core.model;

import com.misalia.basis.model.types.Reference;

/**
 * A labeled value to choose in a list or a table cell: a reference to the value.
 */
public interface ValueItem<T> extends Reference<T> {
}
