package com.misalia.app.domain.entity.process;

import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.basis.label.LabeledValue;

import java.util.Comparator;

/**
 * One business process as the process lists show it (the server's process summary is one), by
 * column: 0 the process definition, 1 the fiscal year, 2 the period (each a labeled value), 3 the
 * process status, 4 the finalizer.
 */
public interface ProcessRecord {

    /** The keys of the columns, by index. */
    String[] COLUMN_NAMES = { "process", "fiscal_year", "period", "status", "finalizer" };

    /** The key of the process. */
    ProcessKey getId();

    /** The value of the column. */
    Object getValue(int column);

    default Object getCell(int column) {
        return getValue(column);
    }

    static String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    static String columnName(int column) {
        return getColumnName(column);
    }

    static Class getColumnClass(int column) {
        return column == 3 ? ProcessStatus.class : LabeledValue.class;
    }

    /**
     * The order of the column's values: definitions by their index, fiscal years, periods and
     * finalizers by their labels, statuses in their declared order.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    static Comparator getColumnComparator(int column) {
        switch (column) {
        case 0:
            return LabeledValue.BY_INDEX;
        case 3:
            return Comparator.nullsFirst(Comparator.naturalOrder());
        default:
            return LabeledValue.BY_LABEL;
        }
    }

    static Comparator comparatorFor(int column) {
        return getColumnComparator(column);
    }
}
