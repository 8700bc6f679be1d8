/*
 * Writes a participant chosen in the list into the settings it was built for, and marks the editor
 * modified.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.model.access.Participant;
import com.misalia.app.domain.model.process.ProcessSettings;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.util.lang.Equality;

class ProcessDefinitionSelectionListener implements SelectionListener<Option<Participant>> {

    final ProcessDefinitionListData owner;
    final ProcessSettings definition;

    ProcessDefinitionSelectionListener(ProcessDefinitionListData owner, ProcessSettings definition) {
        this.owner = owner;
        this.definition = definition;
    }

    @Override
    public void selected(int i, Option<Participant> n) {
        // Choosing the participant that is already set, null included, is ignored, so an unchanged
        // choice does not mark the editor modified or enable the commit action.
        if (Equality.areEqual(definition.getSelectedParticipant(), n)) {
            return;
        }
        definition.setSelectedParticipant(n);
        owner.owner.owner.markModified();
    }

}
