package com.misalia.app.domain.model.process;

import com.misalia.app.domain.entity.process.ProcessRecord;

import java.util.Comparator;

/**
 * One process of the process administration's list (the server's process summary is one): by
 * column, 0 the definition, 1 the fiscal year, 2 the period, 3 the status, 4 the finalizer; it
 * allows the actions that its status allows.
 */
public interface AccessRow extends ProcessRecord {

    static String columnName(int column) {
        return ProcessRecord.getColumnName(column);
    }

    /** The order of the rows by the column's values. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    static Comparator<AccessRow> columnKey(int column) {
        final Comparator values = ProcessRecord.getColumnComparator(column);
        return (row1, row2) -> values.compare(row1.getValue(column), row2.getValue(column));
    }

    default Object getColumnValue(int column) {
        return getValue(column);
    }

    /** Whether the process's status allows the action that the permission asks for. */
    boolean allows(Permission permission);

    /** The process that the row shows. */
    AccessTarget getTarget();
}
