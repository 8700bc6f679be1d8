/*
 * Maps permission entries to two table columns: column 0 is the entry's form list and column 1 is
 * its permission type. Cells are editable only when both the owning model and the entry allow
 * editing. Each edit is written into the entry and reported through owner.fireModified.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.model.ColumnAdapter;
import com.misalia.app.data.model.form.AccessPermissionEntry;
import com.misalia.app.data.model.form.Form;
import com.misalia.app.data.model.project.PermissionType;
import com.misalia.basis.model.item.Item;

import java.util.Comparator;

class AccessPermissionTableModel extends ColumnAdapter<AccessPermissionEntry> {
    final AccessPermissionModel owner;

    public AccessPermissionTableModel(AccessPermissionModel owner) {
        super(AccessPermissionModel.COLUMN_NAMES, AccessPermissionModel.COLUMN_TYPES);
        this.owner = owner;
    }

    @Override
    public Object getValue(AccessPermissionEntry form, int column) {
        switch (column) {
        case 0:
            return form.getFormList();
        case 1:
            return form.getPermissionType();
        }
        // Any column other than 0 or 1 throws.
        throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
    }

    @Override
    public boolean isEditable(AccessPermissionEntry form, int column) {
        // The column index plays no part: both columns follow the same two checks.
        if (!owner.isEditable()) return false;
        if (!form.isEditable()) return false;

        return true;
    }

    @Override
    public void setValue(AccessPermissionEntry form, int column, Object value) {
        // While either list source reports that it is updating, writes are dropped and
        // fireModified is not called.
        if (owner.formListSource.isUpdating()) return;
        if (owner.nameListSource.isUpdating()) return;
        switch (column) {
        case 0:
            form.setFormList((Item<Form>) value);
            break;
        case 1:
            form.setPermissionType((Item<PermissionType>) value);
            break;
        default:
            throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
        // This runs only after a successful write to column 0 or 1.
        owner.fireModified();
    }

    /**
     * Both columns use the same comparator, Item.COMPARATOR, and any other index throws.
     */
    public Comparator getComparator(int column) {
        switch (column) {
        case 0:
            return Item.COMPARATOR;
        case 1:
            return Item.COMPARATOR;
        default:
            throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }

    public void refreshModel() {
        owner.fireModified();
    }
}
