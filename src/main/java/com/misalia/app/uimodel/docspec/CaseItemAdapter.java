/*
 * Single-column table model that shows each case entry's case value, writes edits back to the
 * entry and notifies the owning CaseSelectorModel.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.spec.CaseEntry;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.basis.label.LocalizedString;

/**
 * Table model for case entries.
 */
class CaseItemAdapter extends ColumnTableModel<CaseEntry> {
    final CaseSelectorModel owner;

    /**
     * @param cv owner model.
     */
    public CaseItemAdapter(CaseSelectorModel cv) {
        // DEFAULT_NAMES holds one name, so only column 0 carries data.
        super(CaseSelectorModel.DEFAULT_NAMES);
        owner = cv;
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public Object getCell(CaseEntry row, int col) {
        switch (col) {
            case 0:
                return row.getCaseValue();
            default:
                break;
        }
        // Any column other than 0 yields null.
        return null;
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public boolean isCellEditable(CaseEntry row, int col) {
        return true;
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public void setCell(CaseEntry row, int col, Object value) {
        switch (col) {
            case 0:
                // The value must be a LocalizedString, or the cast throws ClassCastException.
                row.setCaseValue((LocalizedString) value);
                break;
            default:
                break;
        }
        // The owner is notified even when the column was not 0 and nothing was written.
        owner.fireChanged();
    }

    /**
     * Notify the owner of a change.
     */
    public void refresh() {
        owner.fireChanged();
    }
}
