/*
 * Writes a form picked from the choice list into the access panel's selected entry, reaching the
 * panel through the FormItemListSource that created this listener.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.basis.model.data.ItemRef;

/**
 * フォーム項目リストの選択リスナ
 */
class FormItemSelectionListener implements SelectionHandler<ItemRef<FormReference>> {
    /**
     * 選択リストのソース
     */
    final FormItemListSource owner;

    FormItemSelectionListener(FormItemListSource owner) {
        super();
        this.owner = owner;
    }

    public void onSelect(int index, ItemRef<FormReference> item) {

        // Skipped when no row is selected or the row is not editable.
        if (this.owner.owner.getSelectedForm() != null && this.owner.owner.getSelectedForm().isEditable()) {
            this.owner.owner.getSelectedForm().setForm(item);
        }
    }

    @Override
    public void selected(int index, Object item) {
        // The untyped callback casts the item to ItemRef and forwards it to onSelect.
        onSelect(index, (ItemRef) item);
    }
}
