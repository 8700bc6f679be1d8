/*
 * Column model for the form detail field table. It maps each FormField to cells, decides which
 * cells may be edited, and writes edits back while marking the panel modified. The constructor
 * flag picks either the five-column layout with import and export file names or the three-column
 * layout of label, name and spec type.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.model.form.FormField;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.naming.NameKey;
import com.misalia.basis.util.text.TextUtil;

class FormSpecTableModel extends ColumnTableModel<FormField> {

    final FormDetailPanel owner;

    public FormSpecTableModel(FormDetailPanel owner, boolean fromFormDetail) {
        // Names and classes are chosen with the same flag, so their lengths always agree: five and
        // five, or three and three.
        super(
                fromFormDetail
                        ? FormDetailPanel.COLUMN_NAMES
                        : FormDetailPanel.SPEC_COLUMN_NAMES,
                fromFormDetail
                        ? FormDetailPanel.COLUMN_CLASSES
                        : FormDetailPanel.SPEC_COLUMN_CLASSES);
        this.owner = owner;
    }

    @Override
    public Object getCellValue(FormField item, int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Column 0, headed Label, shows the field's name key as text, which setCellValue
                // parses back with NameKey.parse.
                return TextUtil.toText(item.getNameKey());
            case 1:
                return LocalizedString.nameOf(item);
            case 2:
                return item.getFileSpec();
            case 3:
                return item.getImportFileName();
            case 4:
                return item.getExportFileName();
            default:
                throw new IllegalArgumentException(
                        "Column Index [" + columnIndex + "] not defined.");
        }
    }

    @Override
    public boolean isCellEditable(FormField item, int columnIndex) {
        // A read-only panel locks every cell before the per-column rules apply.
        if (!this.owner.isEditable()) {
            return false;
        }
        switch (columnIndex) {
            case 0:
                return item.isNameKeyEditable();
            case 1:
                return true;
            // The spec type is never edited in the table; FormSaveAction changes it instead.
            case 2:
                return false;
            case 3:
                return item.isImportFileNameEditable();
            case 4:
                return item.isExportFileNameEditable();
            default:
                throw new IllegalArgumentException(
                        "Column Index [" + columnIndex + "] not defined.");
        }
    }

    @Override
    public void setCellValue(
            FormField item, int columnIndex, Object value) {
        switch (columnIndex) {
            case 0:
                item.setNameKey(NameKey.parse(
                        (String) value));
                break;
            case 1:
                item.setName((LocalizedString) value);
                break;
            // Column 2 accepts the write without touching the item, yet the panel is still marked
            // modified below.
            case 2:
                break;
            case 3:
                item.setImportFileName((String) value);
                break;
            case 4:
                item.setExportFileName((String) value);
                break;
            default:
                throw new IllegalArgumentException(
                        "Column Index [" + columnIndex + "] not defined.");
        }
        this.owner.markModified();
    }

    /**
     * Marks the panel modified without changing any value.
     */
    public void refresh() {
        this.owner.markModified();
    }
}
