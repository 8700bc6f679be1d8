/*
 * Handles a pick in the permission-type list by writing the chosen type into the selected
 * permission row, if there is one and it is editable.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.data.model.form.AccessPermissionEntry;
import com.misalia.app.data.model.project.PermissionType;
import com.misalia.basis.model.item.Item;

class NameSelectionListener implements SelectionHandler<Item<PermissionType>> {
    final NameListSource owner;

    NameSelectionListener(NameListSource owner) {
        this.owner = owner;
    }

    public void selectName(int id, Item<PermissionType> name) {
        final AccessPermissionEntry currentForm = owner.owner.getSelectedForm();
        // The pick is ignored when no row is selected or the selected row is not editable.
        if (currentForm == null || !currentForm.isEditable()) return;
        currentForm.setPermissionType(name);
    }

    @Override
    public void selected(int id, Object name) {
        // The items come from the loaded table's getPermissionTypes, so they are
        // Item<PermissionType> values.
        selectName(id, (Item<PermissionType>) name);
    }
}
