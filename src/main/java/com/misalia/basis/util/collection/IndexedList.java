package com.misalia.basis.util.collection;

import java.util.List;

/**
 * A list whose items are reached by index.
 */
public interface IndexedList<T> extends List<T> {
}
