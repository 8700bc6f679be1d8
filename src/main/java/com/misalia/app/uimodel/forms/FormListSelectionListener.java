/*
 * Handles a pick in the form-list picker by writing the chosen form item into the permission row
 * that is currently selected in the table.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.data.model.form.AccessPermissionEntry;
import com.misalia.app.data.model.form.Form;
import com.misalia.basis.model.item.Item;

class FormListSelectionListener implements SelectionHandler<Item<Form>> {
    final FormListSource owner;

    FormListSelectionListener(FormListSource owner) {
        this.owner = owner;
    }

    public void selectForm(int id, Item<Form> form) {
        final AccessPermissionEntry currentForm = owner.owner.getSelectedForm();
        // The pick is ignored when no row is selected or the selected row is not editable.
        if (currentForm == null || !currentForm.isEditable()) return;
        currentForm.setFormList(form);
    }

    @Override
    public void selected(int id, Object form) {
        // The items come from the loaded table's getFormLists, so they are Item<Form> values.
        selectForm(id, (Item<Form>) form);
    }
}
