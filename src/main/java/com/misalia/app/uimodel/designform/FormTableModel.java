/*
 * Column model for the form access table. Column 0 is the entry's form and column 1 its access
 * type, both ItemRef values sorted with ItemRef.COMPARATOR. A cell is editable only when both the
 * panel and the entry are editable.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.model.form.FormAccessEntry;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.domain.model.project.AccessType;
import com.misalia.basis.model.data.ItemRef;

import java.util.Comparator;

class FormTableModel extends ColumnTableModel<FormAccessEntry> {

    final FormAccessPanel owner;

    public FormTableModel(FormAccessPanel owner) {
        super(FormAccessPanel.COLUMN_NAMES,
                FormAccessPanel.COLUMN_CLASSES);
        this.owner = owner;
    }

    @Override
    public Object getCellValue(FormAccessEntry item, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return item.getForm();
            case 1:
                return item.getAccessType();
            default:
                throw new IllegalArgumentException(
                        "Column Index [" + columnIndex + "] not defined.");
        }
    }

    @Override
    public boolean isCellEditable(FormAccessEntry item, int columnIndex) {
        if (!this.owner.isEditable()) {
            return false;
        }

        // Rows that the snapshot marks as not editable stay locked, even in an editable panel.
        if (!item.isEditable()) {
            return false;
        }

        return true;
    }

    @Override
    public void setCellValue(FormAccessEntry item, int columnIndex, Object value) {
        // Writes that arrive while either choice list is rebuilding are dropped, so rebuilding a
        // list cannot overwrite the row's value.
        if (this.owner.formListModel.isUpdating()) {
            return;
        }

        if (this.owner.accessTypeModel.isUpdating()) {
            return;
        }

        switch (columnIndex) {
            case 0:
                item.setForm((ItemRef<FormReference>) value);
                break;
            case 1:
                item.setAccessType((ItemRef<AccessType>) value);
                break;
            default:
                throw new IllegalArgumentException(
                        "Column Index [" + columnIndex + "] not defined.");
        }
        // Only writes that pass both guards mark the panel modified.
        this.owner.markModified();
    }

    /**
     * Both columns compare with ItemRef.COMPARATOR, and any other index throws.
     */
    public Comparator getColumnComparator(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return ItemRef.COMPARATOR;
            case 1:
                return ItemRef.COMPARATOR;
            default:
                throw new IllegalArgumentException(
                        "Column Index [" + columnIndex + "] not defined.");
        }
    }

    public void refresh() {
        this.owner.markModified();
    }
}
