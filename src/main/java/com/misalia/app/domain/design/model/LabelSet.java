package com.misalia.app.domain.design.model;

import com.misalia.app.domain.ledger.model.LedgerInfo;

import java.util.List;

/**
 * An application's label table (its fiscal years) as the label editor edits it:
 * its labels are the table's rows ({@link LedgerInfo}).
 */
public interface LabelSet extends LedgerInfo {

    /** The table's rows; editing the list edits the table. */
    @SuppressWarnings("unchecked")
    default List<LabelEntry> getLabels() {
        return (List<LabelEntry>) getEntries();
    }
}
