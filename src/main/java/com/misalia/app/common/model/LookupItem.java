package com.misalia.app.common.model;

/**
 * A choice of a lookup cell: its code and the key of its name.
 */
public interface LookupItem extends com.misalia.core.domain.data.DataItem {

    Object getCode();

    /** The key that the item's name is resolved from. */
    Object getNameKey();
}
