package com.misalia.basis.util.collection;

import java.util.List;

/**
 * The items that an editor's table lists, in their order: editing the list edits the items.
 *
 * @param <T> the type of the items
 */
public interface ItemSet<T> extends List<T> {
}
