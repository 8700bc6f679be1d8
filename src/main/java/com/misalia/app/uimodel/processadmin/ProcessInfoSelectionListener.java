/*
 * Copies the chosen definition into the context, or null when the selection is cleared, and fires
 * a change that reaches the stage, state and row lists, whose state keys include the definition.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.model.process.ProcessDefinition;
import com.misalia.basis.data.value.Option;

class ProcessInfoSelectionListener implements SelectionListener<Option<ProcessDefinition>> {

    final ProcessInfoListData owner;

    ProcessInfoSelectionListener(ProcessInfoListData owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int i, Option<ProcessDefinition> n) {
        owner.owner.owner.selectedDefinition = n == null ? null : n.getValue();
        owner.owner.owner.fireChanged();
    }

}
