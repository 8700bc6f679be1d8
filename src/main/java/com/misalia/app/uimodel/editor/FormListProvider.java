/*
 * Builds the selectable list of form items for a FormModel's lazy list, keyed on the owner's scope
 * value.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.common.model.SelectableListModel;

import javax.swing.ListModel;

class FormListProvider
    implements ListModelSource
{
    final FormModel owner;

    FormListProvider(FormModel owner) {
        this.owner = owner;
    }

    public Object getKey() {
        return owner.getScope().getValue();
    }

    public ListModel createModel() {
        // Applies the scope value first, so the owner's items and stored selection match the key
        // before the list model is built from them.
        owner.applyState(owner.getScope().getValue());

        return new SelectableListModel<com.misalia.app.common.form.FormItem>(
                owner,
                owner.getItems(),
                owner.currentItem(),
                new FormSelectionListener(this));
    }
}
