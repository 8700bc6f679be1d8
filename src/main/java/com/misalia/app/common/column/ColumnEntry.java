package com.misalia.app.common.column;

import com.misalia.basis.data.types.Reference;

/**
 * A column of a mapping with the translation table that its values go through.
 */
public interface ColumnEntry extends ColumnSpec {

    /** The translation table of the column's values; null when they are taken as they are. */
    Reference getTableReference();
}
