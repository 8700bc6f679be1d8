package com.misalia.app.data.model.process;

import com.misalia.app.core.entity.record.ContributorRecord;
import com.misalia.app.data.model.record.Record;
import com.misalia.basis.label.LabeledValue;

import java.util.Comparator;

/**
 * A row of a process's acceptance status list, as the contributor's status list model reads it
 * (see {@link ContributorRecord} for its columns).
 */
public interface ProcessEntry extends ContributorRecord {

    /** The submitting participant (column 1), as the panel's item; null for none. */
    default Record getItem() {
        final LabeledValue participant = (LabeledValue) getValue(1);
        return participant == null ? null : (Record) participant.getValue();
    }

    /** The package (column 0), as the panel's function; null for none. */
    default ProcessFunction getFunction() {
        final LabeledValue pkg = (LabeledValue) getValue(0);
        return pkg == null ? null : (ProcessFunction) pkg.getValue();
    }

    /** The key of the column. */
    static String key(int column) {
        return ContributorRecord.columnName(column);
    }

    /** Rows by the values of the columns, the first column first. */
    static Comparator<ContributorRecord> comparator(int[] columns) {
        return ContributorRecord.comparatorFor(columns);
    }
}
