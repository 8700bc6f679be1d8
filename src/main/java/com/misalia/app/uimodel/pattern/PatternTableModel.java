/*
 * Single-column table model over pattern entries, showing each entry's text, with names and types
 * from PatternModel. Any cell is editable while the owner is editable. A write normalizes the
 * string through TextUtil, stores it and marks the owner modified. Column indexes other than 0
 * raise IllegalArgumentException on both read and write.
 */
package com.misalia.app.uimodel.pattern;

import com.misalia.app.common.pattern.PatternEntry;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.basis.util.text.TextUtil;

class PatternTableModel extends ColumnTableModel<PatternEntry> {

    final PatternModel owner;

    PatternTableModel(final PatternModel owner) {
        super(PatternModel.NAMES, PatternModel.TYPES);
        this.owner = owner;
    }

    @Override
    public Object getCell(final PatternEntry row, final int column) {
        switch (column) {
            case 0:
                return row.getText();
            default:
                throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }

    @Override
    public boolean isCellEditable(final PatternEntry row, final int column) {
        return this.owner.isEditable();
    }

    @Override
    public void setCell(final PatternEntry row, final int column, final Object value) {
        switch (column) {
            case 0:
                row.setText(TextUtil.normalize(
                        (String) value));
                this.owner.markModified();
                break;
            default:
                throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }

    /**
     * Marks the owner modified without touching any entry.
     */
    public void refresh() {
        this.owner.markModified();
    }
}
