package com.misalia.app.domain.design.structure;

import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.app.domain.entity.core.NavigatorEntry;
import com.misalia.basis.label.LabeledValue;

/**
 * A ledger definition of the open application as the Manager's navigator lists it: its id with its
 * label and name, as the server's definition list gives them (shown as the list's entry is). Two
 * are equal when their definition is.
 */
public final class LedgerDefinition extends NavigatorEntry<LedgerDefinitionId> {

    private static final long serialVersionUID = 1L;

    public LedgerDefinition(final LabeledValue<LedgerDefinitionId> reference) {
        super(reference);
    }

    /** The definition's key as the ledger definition editor loads it (the domain's ids are both). */
    public Dimension getKey() {
        return (Dimension) reference.getValue();
    }
}
