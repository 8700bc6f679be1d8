package com.misalia.app.data.model.process;

import com.misalia.app.core.entity.record.ContributorRecord;

import java.util.Comparator;

/**
 * A row of a process's acceptance status list under the name the contributor's status list model
 * gives it (see {@link ContributorRecord} for its columns).
 */
public interface ProcessEntry extends ContributorRecord {

    /** The key of the column. */
    static String key(int column) {
        return ContributorRecord.columnName(column);
    }

    /** Rows by the values of the columns, the first column first. */
    static Comparator<ContributorRecord> comparator(int[] columns) {
        return ContributorRecord.comparatorFor(columns);
    }
}
