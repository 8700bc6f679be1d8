/*
 * Reads everything from the ViewManager on every check and caches nothing. It tests the manager
 * state first, then whether a document is open, whether the selection is null and whether it has
 * the EMPTY flag, returning false at the first failing test.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.Condition;
import com.misalia.app.model.core.state.ManagerState;
import com.misalia.app.model.core.state.Selection;
import com.misalia.app.model.core.state.SelectionFlag;

/**
 * Satisfied when the manager is idle, a document is open and the selection is not empty.
 */
class SaveEnabledCondition extends Condition {

    final ViewManager document;

    SaveEnabledCondition(ViewManager controller) {
        super();
        this.document = controller;
    }

    @Override
    public boolean isSatisfied() {
        ManagerState state = document.getState();
        if (state != ManagerState.IDLE)
            return false;
        Selection selection = document.getSelection();
        // The null check comes before has, so a missing selection gives false instead of throwing.
        if (!document.isDocumentOpen() || selection == null || selection.has(
                SelectionFlag.EMPTY))
            return false;
        return true;
    }
}
