package com.misalia.app.uimodel.editor;

import com.misalia.app.common.form.FormItem;
import com.misalia.app.common.model.SelectionListener;

/**
 * Selects the form of the item that is picked in the form list.
 */
class FormSelectionListener implements SelectionListener<FormItem> {

    final FormListProvider owner;

    FormSelectionListener(FormListProvider owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, FormItem item) {
        // A cleared selection (no item) picks no form.
        owner.owner.selectForm(item == null ? null : item.getRef());
    }
}
