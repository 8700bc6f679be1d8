/*
 * Handles a pick in the parameter editor's item list by pointing the owner's selector at the
 * picked item's key and marking the owner dirty; the index is not used.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.uimodel.ItemSelectionListener;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.model.value.Key;

class SelectionListener implements ItemSelectionListener<Item> {

    final ParameterEditorUiModel owner;

    SelectionListener(ParameterEditorUiModel owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, Item state) {
        owner.selector.setKey(Key.of(state));
        owner.markDirty();
    }
}
