package com.misalia.basis.catalog;

import com.misalia.basis.util.collect.ObservableList;

/**
 * The labelled entries that a catalog editor lists (a dimension's property definitions): each
 * entry is a {@link LabelEntry}.
 */
public interface LabelSet {

    /** The entries, in their order; editing the list edits the set. */
    ObservableList getEntries();
}
