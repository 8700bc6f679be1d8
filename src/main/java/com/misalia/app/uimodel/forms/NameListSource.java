/*
 * Builds the permission-type picker for the permission editor. It is keyed by the selected table
 * row and offers the loaded table's permission types, with the row's current type preselected and
 * a NameSelectionListener attached.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.binding.ListSourceProvider;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.data.model.project.PermissionType;
import com.misalia.basis.model.item.Item;

import java.util.List;

import javax.swing.ListModel;

class NameListSource implements ListSourceProvider {
    final AccessPermissionModel owner;

    NameListSource(AccessPermissionModel owner) {
        this.owner = owner;
    }

    public Object getKey() {
        return owner.getSelectedForm();
    }

    public ListModel createListModel() {
        // With no row selected this stays null, so nothing is preselected.
        Object selection = null;
        if (null != owner.getSelectedForm()) {
            selection = owner.getSelectedForm().getPermissionType();
        }
        // With no table loaded, the list passed along is null.
        final List<Item<PermissionType>> names = (null == owner.form ? null : owner.form.getPermissionTypes());
        return new SelectableListModel(owner, names, selection, new NameSelectionListener(this));
    }
}
