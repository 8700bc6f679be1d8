/*
 * Table model for ledger info entries, with a label column showing the formatted key and a name
 * column showing the entry as localized text. Cells are editable only while the owning model is
 * editable, and the key also needs the row's own permission. Each write stores into the entry and
 * then marks the owner modified. Any column other than 0 or 1 raises IllegalArgumentException.
 */
package com.misalia.app.uimodel.ledgerinfo;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.ledger.model.LedgerInfoEntry;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.model.text.TextKey;
import com.misalia.basis.util.text.TextUtil;

class LedgerInfoTableModel extends ColumnTableModel<LedgerInfoEntry> {

    final LedgerInfoModel owner;

    public LedgerInfoTableModel(final LedgerInfoModel owner) {
        super(LedgerInfoModel.COLUMNS);
        this.owner = owner;
    }

    @Override
    public Object getCell(final LedgerInfoEntry row, final int column) {
        switch (column) {
            case 0:
                return TextUtil.format(row.getKey());
            case 1:
                return LocalizedText.of(row);
            default:
                throw new IllegalArgumentException(
                        "Column Index [" + column + "] not defined.");
        }
    }

    @Override
    public boolean isCellEditable(final LedgerInfoEntry row, final int column) {
        if (!this.owner.isEditable()) {
            return false;
        }
        switch (column) {
            case 0:
                return row.isKeyEditable();
            case 1:
                return true;
            default:
                throw new IllegalArgumentException(
                        "Column Index [" + column + "] not defined.");
        }
    }

    @Override
    public void setCell(final LedgerInfoEntry row, final int column, final Object value) {
        switch (column) {
            case 0:
                // Expects a String. Any other type fails the cast, and the owner is then not
                // marked modified.
                row.setKey(TextKey.of((String) value));
                break;
            case 1:
                row.setText((LocalizedText) value);
                break;
            default:
                throw new IllegalArgumentException(
                        "Column Index [" + column + "] not defined.");
        }
        this.owner.markModified();
    }

    /**
     * Marks the owner modified without changing any entry.
     */
    public void refresh() {
        this.owner.markModified();
    }
}
