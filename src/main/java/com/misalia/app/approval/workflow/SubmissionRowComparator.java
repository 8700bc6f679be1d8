/*
 * Orders submission rows by the value in one column, using that column's comparator.
 */
package com.misalia.app.approval.workflow;

import java.util.Comparator;

/** 提出行コンパレータ。 */
final class SubmissionRowComparator implements Comparator<SubmissionRow> {

    private final int index;
    private final Comparator<Object> valueComparator;

    SubmissionRowComparator(int index, Comparator<Object> valueComparator) {
        this.index = index;
        this.valueComparator = valueComparator;
    }

    /**
     * Rows must be non-null because get is called on each; null values are left to
     * valueComparator.
     */
    public int compareRows(SubmissionRow row1, SubmissionRow row2) {
        // 値の比較を行う
        Object value1 = row1.get(index);
        Object value2 = row2.get(index);
        return valueComparator.compare(value1, value2);
    }

    @Override
    public int compare(SubmissionRow row1, SubmissionRow row2) {
        return this.compareRows(row1, row2);
    }
}
