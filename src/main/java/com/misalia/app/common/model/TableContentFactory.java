package com.misalia.app.common.model;

/**
 * Makes the content of a table for a key: while the key stays equal, the content made for it stays
 * (see {@link LazyTableContent}).
 */
public interface TableContentFactory {

    Object getKey();

    TableContent createTableContent();
}
