package com.misalia.app.common.model;

/**
 * A cell of a document's row title table (005): whether the user may edit it.
 */
public interface TableCell {

    boolean isEditable();
}
