/*
 * Orders process rows by one column's value and places null rows before non-null ones.
 */
package com.misalia.app.approval.workflow;

import java.util.Comparator;

class ProcessRowComparator implements Comparator<ProcessRow> {

    private final int index;
    private final Comparator<Object> valueComparator;

    public ProcessRowComparator(int index, Comparator<Object> valueComparator) {
        this.index = index;
        this.valueComparator = valueComparator;
    }

    /**
     * Two null rows are equal and a null row sorts first: compare(null, row) gives -1 and
     * compare(row, null) gives 1. Otherwise the column comparator decides on the two values.
     */
    public int compareRows(ProcessRow row1, ProcessRow row2) {
        // 値の比較を行う
        if (row1 == null && row2 == null) {
            return 0;
        } else if (row1 == null) {
            return -1;
        } else if (row2 == null) {
            return 1;
        }
        Object value1 = row1.get(index);
        Object value2 = row2.get(index);
        return valueComparator.compare(value1, value2);
    }

    public int compare(ProcessRow row1, ProcessRow row2) {
        return this.compareRows(row1, row2);
    }
}
