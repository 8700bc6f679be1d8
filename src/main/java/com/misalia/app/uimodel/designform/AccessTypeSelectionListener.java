/*
 * Writes an access type picked from the choice list into the access panel's selected entry,
 * reaching the panel through the list source that created this listener.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.domain.model.project.AccessType;
import com.misalia.basis.model.data.ItemRef;

/**
 * アクセス権タイプリストの選択リスナ
 */
class AccessTypeSelectionListener implements SelectionHandler<ItemRef<AccessType>> {
    /**
     * 選択リストのソース
     */
    final AccessTypeListSource owner;

    AccessTypeSelectionListener(AccessTypeListSource owner) {
        super();
        this.owner = owner;
    }

    public void onSelect(int index, ItemRef<AccessType> item) {

        // Nothing changes when no entry is selected or when the selected entry is not editable.
        if (this.owner.owner.getSelectedForm() != null && this.owner.owner.getSelectedForm().isEditable()) {
            this.owner.owner.getSelectedForm().setAccessType(item);
        }
    }

    @Override
    public void selected(int index, Object item) {
        // The untyped callback casts the item to ItemRef and forwards it to onSelect.
        onSelect(index, (ItemRef) item);
    }
}
