package com.misalia.app.common.model;

import com.misalia.core.ui.selection.AppChoice;

import java.util.List;

/**
 * The rows behind a member cell: the members it offers, the row that holds a member, and a new
 * row.
 */
public interface MemberSource {

    /** The members offered, each a {@link MemberOption}. */
    List<? extends AppChoice> getOptions();

    /** The row that holds the member; null for none. */
    DocumentRow findRow(MemberOption option);

    /** Adds a row; null where none was added. */
    DocumentRow addRow();
}
