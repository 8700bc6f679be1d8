package com.misalia.app.common.document;

import java.util.List;

/**
 * The rows that a selector cell of a form's table chooses or adds: the candidate members, the row
 * that shows a candidate, and a new row.
 */
public interface RowModel {

    /** The members the cell offers, in the order shown. */
    List<? extends MemberItem> getCandidates();

    /** The row that shows the member; null when none does. */
    FormRow findRow(MemberItem item);

    /** Adds a row and returns it; null when none was added. */
    FormRow addRow();
}
