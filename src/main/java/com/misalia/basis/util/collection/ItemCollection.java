package com.misalia.basis.util.collection;

import java.util.List;

/**
 * The items of a model, as its owner hands them out.
 */
public interface ItemCollection<T> extends List<T> {
}
