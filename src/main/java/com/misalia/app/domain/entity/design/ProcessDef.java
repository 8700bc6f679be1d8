package com.misalia.app.domain.entity.design;

import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.domain.entity.core.NavigatorEntry;
import com.misalia.basis.label.LabeledValue;

/**
 * A process definition of the open application as the Manager's navigator lists it: its key with
 * its label and name, as the server's definition list gives them (shown as the list's entry is).
 * Two are equal when their definition is.
 */
public final class ProcessDef extends NavigatorEntry<ProcessDefinitionKey> {

    private static final long serialVersionUID = 1L;

    public ProcessDef(final LabeledValue<ProcessDefinitionKey> reference) {
        super(reference);
    }

    /** The definition's ID, which its editor loads it by (the server lists the domain's keys, which are IDs). */
    public ProcessDefId getKey() {
        return (ProcessDefId) reference.getValue();
    }
}
