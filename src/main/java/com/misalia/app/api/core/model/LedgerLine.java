package com.misalia.app.api.core.model;

import com.misalia.basis.label.LabeledValue;

/**
 * One line of a ledger snapshot: the page it stands for, its line type, column mask and revision,
 * and whether it is enabled.
 */
public interface LedgerLine {

    /**
     * @return true when no stored entry stands behind the line yet
     */
    boolean isNew();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    LabeledValue getPage();

    LabeledValue getLineType();

    LabeledValue getColumnMask();

    int getRevision();
}
