package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.action.ActionItem;
import com.misalia.app.common.document.ActionSlot;
import com.misalia.app.common.spec.ActionEntry;
import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.basis.util.text.Strings;

class ActionItemSelectionListener implements SelectionHandler<ActionItem> {

    final ActionItemListProvider owner;

    ActionItemSelectionListener(ActionItemListProvider owner) {
        this.owner = owner;
    }

    /**
     * Sets the chosen item as the selected entry's action and fires a change, only when it differs
     * from that entry's current action. Picking the same item again does nothing.
     */
    public void selectActionItem(int index, ActionItem aSpecItem) {
        final ActionEntry entry = owner.owner.getSelectedEntry();
        if (Strings.differs(aSpecItem,
            entry == null ? null : owner.getActionItem(entry))) {
            if (entry instanceof ActionSlot) {
                ((ActionSlot) entry).setAction(aSpecItem);
            }
            owner.owner.fireChanged();
        }

    }

    @Override
    public void selected(int index, Object aSpecItem) {
        selectActionItem(index, (ActionItem)aSpecItem);
    }
}
