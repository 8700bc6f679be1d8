/*
 * Wraps one fiscal year row so the table editor can read its label and set its label and name,
 * each change written straight into the row.
 */
package com.misalia.app.model.domain.application;

import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * One fiscal year of a fiscal year table taken for editing.
 */
public class FiscalYearEntry implements Labeled {

    /**
     * Read by FiscalYearTable.toSnapshot, which puts this row into the snapshot that is applied.
     */
    final FiscalYearRowImpl row;

    FiscalYearEntry(FiscalYearRowImpl row) {
        this.row = row;
    }

    @Override
    public Label label() {
        return row.label();
    }

    public void setLabel(Label label) {
        row.setLabel(label);
    }

    public void setName(LocalizedString name) {
        row.setName(name);
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
