package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.field.LedgerField;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.core.ledger.model.LedgerRef;

/**
 * The source fields of the import spec as the range tab's field table shows them: the column the
 * field is read from (shown expanded only), its label, whether it is a value, its name (the
 * dimension's where the target ledger has it), value field key, expression and translation table.
 */
class LedgerFieldAdapter extends TableColumnSpec<LedgerField> {

    final LedgerColumnModel owner;

    LedgerFieldAdapter(LedgerColumnModel owner) {
        this.owner = owner;
    }

    private String[] names() {
        return owner.expanded ? LedgerColumnModel.ALL_PROPERTY_NAMES : LedgerColumnModel.DISPLAY_PROPERTY_NAMES;
    }

    @Override
    public int getColumnCount() {
        return names().length;
    }

    @Override
    public String getColumnName(int column) {
        return names()[column];
    }

    @Override
    public Class getColumnClass(int column) {
        return (owner.expanded ? LedgerColumnModel.ALL_PROPERTY_TYPES : LedgerColumnModel.DISPLAY_PROPERTY_TYPES)[column];
    }

    @Override
    public Object getValueAt(LedgerField field, int column) {
        final String name = names()[column];
        if (LedgerColumnModel.COLUMN.equals(name)) {
            return getColumn(field);
        } else if (LedgerColumnModel.LABEL.equals(name)) {
            return field.label() == null ? null : field.label().toString();
        } else if (LedgerColumnModel.IS_VALUE.equals(name)) {
            return Boolean.valueOf(field.isValue());
        } else if (LedgerColumnModel.NAME.equals(name)) {
            return getName(field);
        } else if (LedgerColumnModel.VALUE_FIELD_KEY.equals(name)) {
            return field.getValueFieldKey();
        } else if (LedgerColumnModel.EXPRESSION.equals(name)) {
            return field.getExpression();
        } else {
            return LedgerRef.find(owner.columns, field.getTableRef());
        }
    }

    /** The 1-based column of the file that the field is read from. */
    Object getColumn(LedgerField field) {
        return String.valueOf(owner.settings.getFields().getLedgerFields().indexOf(field) + 1);
    }

    Object getName(LedgerField field) {
        return owner.resolveLedgerType(field);
    }

    /** The table is read-only while the spec may not be edited. */
    @Override
    public boolean isReadOnly() {
        return !owner.isEditable();
    }

    /** A field whose dimension the target ledger has not is shown disabled. */
    @Override
    public boolean isRowDisabled(LedgerField field) {
        return owner.isLedgerRestricted(field);
    }
}
