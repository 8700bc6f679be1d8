package com.misalia.app.domain.entity.design;

import java.io.Serializable;

import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.basis.label.DualLabeled;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * A process definition of the open application as the Manager's navigator lists it: its key with
 * its label and name, as the server's definition list gives them (shown as the list's entry is).
 * Two are equal when their definition is.
 */
public final class ProcessDef implements DualLabeled, Serializable {

    private static final long serialVersionUID = 1L;

    private final LabeledValue<ProcessDefinitionKey> reference;

    public ProcessDef(final LabeledValue<ProcessDefinitionKey> reference) {
        this.reference = reference;
    }

    /** The definition's ID, which its editor loads it by (the server lists the domain's keys, which are IDs). */
    public ProcessDefId getKey() {
        return (ProcessDefId) reference.getValue();
    }

    @Override
    public Label label() {
        return reference.label();
    }

    @Override
    public LocalizedString getSource() {
        return reference.getSource();
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof ProcessDef && reference.getValue().equals(((ProcessDef) obj).reference.getValue());
    }

    @Override
    public int hashCode() {
        return reference.getValue().hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
