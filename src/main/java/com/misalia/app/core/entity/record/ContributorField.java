package com.misalia.app.core.entity.record;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One row of a workspace's submission status list (where one of its packages stands), by column:
 * 0 the package, 1 the status of its latest submission, 2 the user who acted last, 3 the
 * participant where it stands, 4 that participant's role there. The server's tray package
 * informations are such rows.
 */
public interface ContributorField extends Serializable {

    /** The keys of the columns, by index. */
    String[] COLUMN_NAMES = { "package", "status", "submitter", "whereabouts", "whereabouts_status" };

    /** The value of the column. */
    Object getValue(int column);

    /** The value of the column in a holder (as the panel finds a row by its label). */
    default Object getHolder(int column) {
        return new com.misalia.basis.util.lang.ValueHolder<Object>(getValue(column));
    }

    /** The package of the row (column 0), as the contributor's model chooses it among the workspaces; null else. */
    default com.misalia.app.domain.model.workspace.Workspace getConfig() {
        return workspaceOf(getValue(0));
    }

    /** The participant that a column's value names: the value itself, or a labeled value's value. */
    static com.misalia.app.core.domain.model.ParticipantId participantOf(Object value) {
        final Object held = value instanceof com.misalia.basis.label.LabeledValue
                ? ((com.misalia.basis.label.LabeledValue) value).getValue() : value;
        return held instanceof com.misalia.app.core.domain.model.ParticipantId
                ? (com.misalia.app.core.domain.model.ParticipantId) held : null;
    }

    /** The package that a column's value names: the value itself, or a labeled value's value. */
    static com.misalia.app.domain.model.workspace.Workspace workspaceOf(Object value) {
        final Object held = value instanceof com.misalia.basis.label.LabeledValue
                ? ((com.misalia.basis.label.LabeledValue) value).getValue() : value;
        return held instanceof com.misalia.app.domain.model.workspace.Workspace
                ? (com.misalia.app.domain.model.workspace.Workspace) held : null;
    }

    static String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    static String columnName(int column) {
        return getColumnName(column);
    }

    /** The order of the column's values (see ContributorRecord.VALUE_ORDER). */
    static Comparator<Object> getComparator(int column) {
        return ContributorRecord.VALUE_ORDER;
    }

    /** Rows by the values of the columns, the first column first. */
    static Comparator<ContributorField> comparatorFor(int... columns) {
        return (a, b) -> {
            for (int column : columns) {
                final int order = ContributorRecord.VALUE_ORDER.compare(a.getValue(column), b.getValue(column));
                if (order != 0) {
                    return order;
                }
            }
            return 0;
        };
    }
}
