/*
 * Maps pattern entries to the single Pattern column; each cell is editable while the model can
 * edit, and any other column index throws.
 */
package com.misalia.app.uimodel.patterns;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.pattern.PatternEntry;
import com.misalia.basis.util.lang.UrlEncoder;

class PatternTableModel extends ColumnTableModel<PatternEntry> {

    final PatternModel owner;

    PatternTableModel(PatternModel owner){
        super(PatternModel.columnNames,PatternModel.columnTypes);
        this.owner = owner;
    }

    @Override public Object valueAt(PatternEntry row, int colIndex) {
        switch (colIndex) {
            case 0: return row.getValue();
            default: throw new IllegalArgumentException("Column Index ["+colIndex+"] not defined.");
        }
    }

    @Override public boolean isEditableAt(PatternEntry row, int colIndex) { return owner.canEdit(); }

    @Override
    public void setValueAt(PatternEntry row, int colIndex, Object value) {
        switch (colIndex) {
            case 0:
                // The typed text is normalized by UrlEncoder before it is stored, and the model is
                // marked modified afterwards.
                row.setValue(UrlEncoder.normalize((String) value));
                owner.markModified();
                break;
            default: throw new IllegalArgumentException("Column Index ["+colIndex+"] not defined.");
        }
    }

    /**
     * Marks the model modified without changing a row.
     */
    public void notifyChanged() { owner.markModified(); }

}
