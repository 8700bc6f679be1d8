package com.misalia.app.common.row;

/**
 * A row of a label table of the label pattern screen: a translation table's row
 * ({@link com.misalia.app.common.data.TableRow}).
 */
public interface TableRow extends com.misalia.app.common.data.TableRow {
}
