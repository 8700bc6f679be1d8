/*
 * Builds the form-list picker for the permission editor. Its key is the selected table row. The
 * list model offers the loaded table's form lists, with the row's current form list preselected
 * and a FormListSelectionListener attached.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.binding.ListSourceProvider;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.data.model.form.Form;
import com.misalia.basis.model.item.Item;

import java.util.List;

import javax.swing.ListModel;

class FormListSource implements ListSourceProvider {
    final AccessPermissionModel owner;

    FormListSource(AccessPermissionModel owner) {
        this.owner = owner;
    }

    public Object getKey() {
        return owner.getSelectedForm();
    }

    public ListModel createListModel() {
        // With no row selected this stays null, so nothing is preselected.
        Object selection = null;
        if (null != owner.getSelectedForm()) {
            selection = owner.getSelectedForm().getFormList();
        }
        // With no table loaded, the list passed along is null.
        final List<Item<Form>> forms = (null == owner.form ? null : owner.form.getFormLists());
        return new SelectableListModel(owner, forms, selection, new FormListSelectionListener(this));
    }
}
