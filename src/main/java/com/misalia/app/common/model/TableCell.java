package com.misalia.app.common.model;

/**
 * A cell of a document's row title table: whether the user may edit it.
 */
public interface TableCell {

    boolean isEditable();
}
