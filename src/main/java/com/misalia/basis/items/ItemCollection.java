package com.misalia.basis.items;

/**
 * The items of a loaded dimension that an item catalog lists and edits (its property definitions):
 * a {@link com.misalia.basis.catalog.LabelSet} of the dimension editor's data.
 */
public interface ItemCollection extends com.misalia.basis.catalog.LabelSet {
}
