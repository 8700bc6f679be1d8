package com.misalia.app.core.entity.record;

import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.lang.ValueHolder;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One row of a process's acceptance status list (a package of a workspace and its latest
 * submission), by column: 0 the package, 1 the submitting participant, 2 the status of the
 * submission, 3 the status where it stands now, 4 the user in charge, 5 the user who acted last,
 * 6 when, 7 the participant where it stands, 8 that participant's role there. The server's
 * package entries are such rows.
 */
public interface ContributorRecord extends Serializable {

    /** The keys of the columns, by index. */
    String[] COLUMN_NAMES = { "package", "submitter_participant", "submission_status", "participant_status",
            "in_charge", "submitter", "submitted_at", "whereabouts", "whereabouts_status" };

    /**
     * The order of a column's values: none first, labeled values by their labels, comparable values
     * of one class by their own order, others by their text.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    Comparator<Object> VALUE_ORDER = (a, b) -> {
        if (a == b) {
            return 0;
        }
        if (a == null || b == null) {
            return a == null ? -1 : 1;
        }
        if (a instanceof LabeledValue && b instanceof LabeledValue) {
            return LabeledValue.BY_LABEL.compare((LabeledValue) a, (LabeledValue) b);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    };

    /** The value of the column. */
    Object getValue(int column);

    /** The value of the column in a holder (as progress messages name it). */
    default Object getHolder(int column) {
        return new ValueHolder<Object>(getValue(column));
    }

    static String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    static String columnName(int column) {
        return getColumnName(column);
    }

    /** The columns hold values of several kinds. */
    static Class getColumnClass(int column) {
        return Object.class;
    }

    /** The order of the column's values (see ContributorRecord.VALUE_ORDER). */
    static Comparator<Object> getComparator(int column) {
        return VALUE_ORDER;
    }

    /** Rows by the values of the columns, the first column first. */
    static Comparator<ContributorRecord> comparatorFor(int... columns) {
        return (a, b) -> {
            for (int column : columns) {
                final int order = VALUE_ORDER.compare(a.getValue(column), b.getValue(column));
                if (order != 0) {
                    return order;
                }
            }
            return 0;
        };
    }
}
