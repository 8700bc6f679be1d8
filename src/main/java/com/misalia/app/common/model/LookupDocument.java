package com.misalia.app.common.model;

import com.misalia.app.common.document.DocumentEntry;

import java.util.List;

/**
 * The choices of a lookup cell: the items offered, the items known (where a typed name is looked
 * up), whether a new item may be typed, and the value that choosing an item gives the cell.
 */
public interface LookupDocument {

    List<?> getItems();

    List<?> getKnownItems();

    boolean allowsNewItems();

    LookupItem createItem(String name);

    /** The entry that the cell's row shows once the item is chosen; null where none does. */
    DocumentEntry applyItem(LookupItem item);
}
