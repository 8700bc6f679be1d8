/*
 * Maps LabelEntry rows to two columns, the label shown URL-encoded and the name, and writes edits
 * back to the entry. No cell is editable while the model cannot edit; otherwise the name is, and
 * the label only where the row allows it.
 */
package com.misalia.app.uimodel.labels;

import com.misalia.app.domain.design.model.LabelEntry;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.basis.core.model.DialogFactory;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.UrlEncoder;

class LabelTableModel extends ColumnTableModel<LabelEntry> {

    final LabelModel owner;

    public LabelTableModel(LabelModel owner){
        super(LabelModel.columnNames);
        this.owner = owner;
    }

    @Override public Object valueAt(LabelEntry row, int colIndex) {
        switch (colIndex) {
            case 0: return UrlEncoder.encode(row.label());
            case 1: return DialogFactory.from(row);
            // Any index other than 0 or 1 throws; for example colIndex 2 gives "Column Index [2]
            // not defined."
            default: throw new IllegalArgumentException("Column Index ["+colIndex+"] not defined.");
        }
    }

    @Override public boolean isEditableAt(LabelEntry row, int colIndex) {
        if (!owner.canEdit()) return false;
        switch (colIndex) {
            case 0: return row.isLabelEditable();
            case 1: return true;
            default: throw new IllegalArgumentException("Column Index ["+colIndex+"] not defined.");
        }
    }

    @Override public void setValueAt(LabelEntry row, int colIndex, Object value) {
        switch (colIndex) {
            case 0: row.setLabel(LocalizedText.parse((String) value)); break;
            case 1: row.setName((DialogFactory) value); break;
            default: throw new IllegalArgumentException("Column Index ["+colIndex+"] not defined.");
        }
        // Reached only after a known column was set, since an unknown index throws before this
        // line.
        owner.markModified();
    }

    public void notifyChanged() { owner.markModified(); }

}
