package com.misalia.basis.util.collection;

import java.util.List;

/**
 * A list whose changes are tracked.
 */
public interface TrackedList<T> extends List<T> {
}
