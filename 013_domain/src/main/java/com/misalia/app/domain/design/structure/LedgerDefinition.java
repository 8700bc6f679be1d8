package com.misalia.app.domain.design.structure;

import java.io.Serializable;

import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.basis.label.DualLabeled;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * A ledger definition of the open application as the Manager's navigator lists it: its id with its
 * label and name, as the server's definition list gives them (shown as the list's entry is). Two
 * are equal when their definition is.
 */
public final class LedgerDefinition implements DualLabeled, Serializable {

    private static final long serialVersionUID = 1L;

    private final LabeledValue<LedgerDefinitionId> reference;

    public LedgerDefinition(final LabeledValue<LedgerDefinitionId> reference) {
        this.reference = reference;
    }

    /** The definition's key as the ledger definition editor loads it (the domain's ids are both). */
    public Dimension getKey() {
        return (Dimension) reference.getValue();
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
        return obj instanceof LedgerDefinition
                && reference.getValue().equals(((LedgerDefinition) obj).reference.getValue());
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
