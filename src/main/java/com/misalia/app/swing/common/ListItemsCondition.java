package com.misalia.app.swing.common;

import com.misalia.app.common.binding.Condition;
import com.misalia.app.uimodel.editor.ModelSource;

/**
 * Holds while the list has items and the model is not ready.
 */
class ListItemsCondition extends Condition {

    final RoleListModel listHolder;

    final ModelSource selection;

    ListItemsCondition(RoleListModel listHolder, ModelSource selection) {
        this.listHolder = listHolder;
        this.selection = selection;
    }

    @Override
    public boolean isMet() {

        // Both parts must hold, so an empty list never meets the condition, even when the model is
        // not ready.
        return listHolder.items.getSize() > 0 && !selection.isReady();
    }
}
