/*
 * Supplies the access-type choice list for the form access panel's selected row. The selected
 * entry is the snapshot, and each new list model is built from the current state's access types
 * with that entry's access type preselected. Choices made in the list go back through an
 * AccessTypeSelectionListener.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.basis.model.data.ItemRef;

import java.util.List;

import javax.swing.ListModel;

/**
 * アクセス権タイプ　リストのバインディング
 */
class AccessTypeListSource implements ListSource {
    /**
     * フォーム一覧
     */
    final FormAccessPanel owner;

    AccessTypeListSource(FormAccessPanel owner) {
        super();
        this.owner = owner;
    }

    public Object getSnapshot() {
        return this.owner.getSelectedForm();
    }

    public ListModel createListModel() {
        ItemRef selectedAccessType = null;
        if (owner.getSelectedForm() != null) {
            selectedAccessType = owner.getSelectedForm().getAccessType();
        }
        // With no loaded state the list is null rather than empty, and with no selected row
        // nothing is preselected.
        List allAccessTypes
                = this.owner.currentState == null
                ? null : this.owner.currentState.getAccessTypes();

        return new ItemListModel(
                this.owner, allAccessTypes, selectedAccessType, new AccessTypeSelectionListener(this));
    }
}
