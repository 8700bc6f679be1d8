/*
 * Adapts the source columns to a table using all seven COLUMN_KEYS: the first column is a computed
 * row label and the rest map one to one onto LedgerColumn fields. Cells can be edited only while
 * the owner is active and its primary toggle is selected. Writes update the LedgerColumn and then
 * call fireRefresh on the owner, while refresh calls fireChanged.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.RowAdapter;

import java.util.Collection;

class ListingTableModel extends RowAdapter<com.misalia.app.common.column.LedgerColumn> {
    final ColumnConfigModel owner;

    public ListingTableModel(ColumnConfigModel owner) {
        super(ColumnConfigModel.COLUMN_KEYS, ColumnConfigModel.COLUMN_TYPES);
        this.owner = owner;
    }

    @Override
    public Object getValueAt(com.misalia.app.common.column.LedgerColumn column, int columnIndex) {
        switch (columnIndex) {
            case 0:
                // The label comes from the row's position in the document's source list, shown
                // 1-based as digits while editing and as letters otherwise, so a row at index 2
                // reads "3" or "C". A column missing from the list gives -1, which shows as "0" or
                // as an empty string.
                int index = this.owner.document.getColumns().getSourceColumns().indexOf(column);
                return owner.editing ? String.valueOf(index + 1) : this.indexToLetters(index);

            case 1:
                return com.misalia.basis.util.text.TextUtil.toText(column.getKey());
            case 2:
                return column.isValue();
            case 3:
                return this.owner.resolveTargetLedger(column);
            case 4:
                return column.getValueFieldKey();
            case 5:
                return column.getExpression();
            case 6:
                return com.misalia.lib.report.model.ReportKey.lookup((Collection) this.owner.ledgerFields, column.getTranslationTable());
            default:
                throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
        }
    }

    @Override
    public boolean isCellEditable(com.misalia.app.common.column.LedgerColumn column, int columnIndex) {
        if (!this.owner.isActive()) {
            return false;
        } else if (!this.owner.getPrimaryToggle().isSelected()) {
            return false;
        } else {
            // The row label, the expression and any unknown index are read-only here, and the name
            // column follows isLedgerEditable.
            switch (columnIndex) {
                case 0:
                case 5:
                default:
                    return false;
                case 1:
                case 2:
                case 4:
                case 6:
                    return true;
                case 3:
                    return this.owner.isLedgerEditable(column);
            }
        }
    }

    @Override
    public void setValueAt(com.misalia.app.common.column.LedgerColumn obj, int columnIndex, Object value) {
        switch (columnIndex) {
            // The row label is derived from list position, so a write to it changes nothing but
            // still reaches fireRefresh.
            case 0: // index
                break;
            case 1: // label
                obj.setKey(com.misalia.lib.report.model.ReportKey.fromString((String) value));
                break;
            case 2: // flag
                obj.setValue((Boolean) value);
                break;
            case 3: // name
                obj.setName((com.misalia.lib.report.model.ReportNameFormatter) value);
                break;
            case 4: // value field key
                obj.setValueFieldKey((String) value);
                break;
            case 5: // expression
                obj.setExpression((String) value);
                break;
            case 6: // translation table
                obj.setTranslationTable(com.misalia.lib.report.model.ReportKey.fromValue(value));
                break;
            default:
                throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
        }

        // This runs after every matched index, including the ignored row label; an unknown index
        // throws first.
        this.owner.fireRefresh();
    }

    public boolean isEditable() {
        return !this.owner.document.isPrimary();
    }

    public void refresh() {
        this.owner.fireChanged();
    }

    // Turns a zero-based index into spreadsheet-style column letters (A, B, ..., Z, AA, ...).
    private String indexToLetters(int index) {
        String charISO = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Worked example: index 27 leaves remainder 1, giving B; then 27 / 26 - 1 = 0 gives A,
        // so "AB".
        String alphCode = "";

        // The loop ends once n / 26 - 1 drops below zero, so index 25 yields just "Z" and a
        // negative index yields an empty string.
        for (int n = index; n >= 0; n = n / 26 - 1) {
            alphCode = charISO.charAt(n % 26) + alphCode;
        }
        return alphCode;
    }
}
