/*
 * Maps form entries to table columns: 0 is the label, 1 the name, 2 the spec type, 3 the import
 * file name and 4 the export file name. The short layout shows only columns 0 to 2. Edits are
 * written into the entry and reported through owner.fireModified.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.model.ColumnAdapter;
import com.misalia.app.data.model.form.FormEntry;
import com.misalia.basis.model.item.ItemLabel;
import com.misalia.basis.model.item.ItemName;
import com.misalia.basis.util.lang.UrlEncoder;

class FormDetailsTableModel extends ColumnAdapter<FormEntry> {
    final FormPropertiesModel owner;

    public FormDetailsTableModel(FormPropertiesModel owner, boolean fullModel) {
        // With fullModel true there are five columns; with false there are three. In both cases
        // the name and type arrays have the same length.
        super(fullModel ? FormPropertiesModel.COLUMN_NAMES : FormPropertiesModel.SHORT_COLUMN_NAMES,
            fullModel ? FormPropertiesModel.COLUMN_TYPES : FormPropertiesModel.SHORT_COLUMN_TYPES);
        this.owner = owner;
    }

    @Override
    public Object getValue(FormEntry form, int column) {
        switch (column) {
        case 0:
            // The label is shown as encoded text. setValue turns the edited text back into a label
            // with ItemLabel.fromText.
            return UrlEncoder.encode(form.label());
        case 1:
            return ItemName.of(form);
        case 2:
            return form.getSpecType();
        case 3:
            return form.getImportFileName();
        case 4:
            return form.getExportFileName();
        }
        throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
    }

    @Override
    public boolean isEditable(FormEntry form, int column) {
        // Nothing is editable while the owner is not editable. Otherwise editability is decided
        // per column.
        if (!owner.isEditable()) return false;
        switch (column) {
        case 0:
            return form.isLabelEditable();
        case 1:
            return true;
        case 2:
            // The spec type can never be edited in the table. FormEnableAction is what changes it.
            return false;
        case 3:
            return form.isImportFileNameEditable();
        case 4:
            return form.isExportFileNameEditable();
        }
        throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
    }

    @Override
    public void setValue(FormEntry form, int column, Object value) {
        switch (column) {
        case 0:
            // The edited value for column 0 arrives as a String.
            form.setLabel(ItemLabel.fromText((String) value));
            break;
        case 1:
            form.setName((ItemName) value);
            break;
        // A value for the spec type column changes nothing, but fireModified below still runs.
        case 2:
            break;
        case 3:
            form.setImportFileName((String) value);
            break;
        case 4:
            form.setExportFileName((String) value);
            break;
        default:
            throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
        owner.fireModified();
    }

    public void refreshTable() {
        owner.fireModified();
    }
}
