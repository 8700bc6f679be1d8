/*
 * Adapts the target columns to a table using the six EDITABLE_KEYS columns, with each row being
 * one LedgerColumn read and written field by field. Cells are editable only while the owner is
 * active and its primary toggle is selected, and each write is followed by fireChanged on the
 * owner.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.RowAdapter;

import java.util.Collection;

class ColumnTableModel extends RowAdapter<com.misalia.app.common.column.LedgerColumn> {
    final ColumnConfigModel owner;

    public ColumnTableModel(ColumnConfigModel owner) {
        super(ColumnConfigModel.EDITABLE_KEYS, ColumnConfigModel.EDITABLE_TYPES);
        this.owner = owner;
    }

    @Override
    public Object getValueAt(com.misalia.app.common.column.LedgerColumn column, int columnIndex) {
        // The indexes follow EDITABLE_KEYS: 0 is the label key as text, 1 the value flag, 2 the
        // resolved name, 3 the value field key, 4 the expression as text and 5 the
        // translation-table field looked up in ledgerFields.
        switch (columnIndex) {
            case 0:
                return com.misalia.basis.util.text.TextUtil.toText(column.getKey());
            case 1:
                return column.isValue();
            case 2:
                return this.owner.resolveTargetLedger(column);
            case 3:
                return column.getValueFieldKey();
            case 4:
                return com.misalia.basis.util.text.TextUtil.toText(column.getExpression());
            case 5:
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
            // The name cell follows isLedgerEditable, the value field key is editable only on
            // columns flagged as values, and any index past 5 is read-only.
            switch (columnIndex) {
                case 0:
                case 1:
                    return true;
                case 2:
                    return this.owner.isLedgerEditable(column);
                case 3:
                    return column.isValue();
                case 4:
                case 5:
                    return true;
                default:
                    return false;
            }
        }
    }

    @Override
    public void setValueAt(com.misalia.app.common.column.LedgerColumn obj, int columnIndex, Object value) {
        // This is the inverse of getValueAt. The casts expect values of the types in
        // EDITABLE_TYPES, and the key and the translation table are converted back through
        // ReportKey.
        switch (columnIndex) {
            case 0:
                obj.setKey(com.misalia.lib.report.model.ReportKey.fromString((String) value));
                break;
            case 1:
                obj.setValue((Boolean) value);
                break;
            case 2:
                obj.setName((com.misalia.lib.report.model.ReportNameFormatter) value);
                break;
            case 3:
                obj.setValueFieldKey((String) value);
                break;
            case 4:
                obj.setExpression((String) value);
                break;
            case 5:
                obj.setTranslationTable(com.misalia.lib.report.model.ReportKey.fromValue(value));
                break;
            default:
                throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
        }

        // This runs after every write that matched an index; an undefined index throws before
        // reaching it.
        this.owner.fireChanged();
    }

    public boolean isEditable() {
        return !this.owner.document.isPrimary();
    }

    public void refresh() {
        this.owner.fireChanged();
    }
}
