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

    /** The participant that submitted the package (column 1); null where the row names none. */
    default com.misalia.app.core.domain.model.ParticipantId getRequest() {
        return ContributorField.participantOf(getValue(1));
    }

    /** The package of the row (column 0), as the contributor's model chooses it among the workspaces; null else. */
    default com.misalia.app.domain.model.workspace.Workspace getConfig() {
        return ContributorField.workspaceOf(getValue(0));
    }

    /** The submission of the row, which the row's actions act on; null where the row holds none. */
    default com.misalia.app.model.entity.contribution.RecordLedger getLedger() {
        return null;
    }

    /** The settings of the row's submission; null where the row holds none. */
    default com.misalia.app.domain.model.workspace.SubmissionSettings getSettings() {
        return null;
    }

    /** Whether the row's submission may be printed; not where the row holds no submission. */
    default boolean isPrintable() {
        return getSettings() != null;
    }

    /** Whether the package's workflow may be started. */
    default boolean isStartPermitted() {
        return false;
    }

    /** Whether the package's workflow may be terminated. */
    default boolean isTerminatePermitted() {
        return false;
    }

    /** Whether the package may be returned to its submitter. */
    default boolean isReturnPermitted() {
        return false;
    }

    /** Whether the package's submission may be cancelled. */
    default boolean isCancelPermitted() {
        return false;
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
