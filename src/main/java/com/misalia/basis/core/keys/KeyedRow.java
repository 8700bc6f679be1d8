package com.misalia.basis.core.keys;

/**
 * A row of a selector's choice list: an item that the list shows and chooses under its key (the
 * type of an application, for one).
 */
public interface KeyedRow {
}
