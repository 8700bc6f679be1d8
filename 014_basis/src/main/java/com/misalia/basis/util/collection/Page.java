package com.misalia.basis.util.collection;

import java.util.List;

/**
 * One page of entries.
 */
public interface Page<T> extends List<T> {
}
