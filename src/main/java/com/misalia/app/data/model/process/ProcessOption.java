package com.misalia.app.data.model.process;

import com.misalia.app.core.entity.record.ContributorField;
import com.misalia.basis.label.LabeledValue;

import java.util.Comparator;

/**
 * A row of a workspace's submission status list, as the contributor's status list model reads it
 * (see {@link ContributorField} for its columns).
 */
public interface ProcessOption extends ContributorField {

    /** The value of the column. */
    default Object valueAt(int column) {
        return getValue(column);
    }

    /** The package (column 0), as the panel's function; null for none. */
    default ProcessFunction getFunction() {
        final LabeledValue pkg = (LabeledValue) getValue(0);
        return pkg == null ? null : (ProcessFunction) pkg.getValue();
    }

    /** The key of the column. */
    static String key(int column) {
        return ContributorField.columnName(column);
    }

    /** Rows by the values of the columns, the first column first. */
    static Comparator<ContributorField> comparator(int[] columns) {
        return ContributorField.comparatorFor(columns);
    }
}
