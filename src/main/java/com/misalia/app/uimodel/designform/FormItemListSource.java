/*
 * Supplies the form choice list for the access panel's selected row. Each list model holds the
 * current state's forms with the row's form preselected, and choices go back through a
 * FormItemSelectionListener.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.basis.model.data.ItemRef;

import java.util.List;

import javax.swing.ListModel;

/**
 * フォーム項目　リストのバインディング
 */
class FormItemListSource implements ListSource {
    /**
     * フォーム一覧
     */
    final FormAccessPanel owner;

    FormItemListSource(FormAccessPanel owner) {
        super();
        this.owner = owner;
    }

    public Object getSnapshot() {
        return this.owner.getSelectedForm();
    }

    public ListModel createListModel() {
        // Stays null when no row is selected.
        ItemRef selectedForm = null;
        if (owner.getSelectedForm() != null) {
            selectedForm = owner.getSelectedForm().getForm();
        }
        // With no loaded state the list itself is null.
        List data
                = this.owner.currentState == null
                ? null : this.owner.currentState.getForms();
        return new ItemListModel(
                this.owner, data, selectedForm, new FormItemSelectionListener(this));
    }
}
