package com.misalia.app.common.data;

import javax.swing.table.TableModel;

/**
 * The members of a dimension as a table, as they are exported and copied: a row a member, a
 * column a field of the members, the column names as the header.
 */
public interface DimensionTable extends TableModel {
}
