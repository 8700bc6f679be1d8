package com.misalia.app.domain.entity.design;

import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.domain.entity.core.NavigatorEntry;
import com.misalia.basis.label.LabeledValue;

/**
 * A translation table of the open application as the Manager's navigator lists it: its id with its
 * label and name, as the server's table list gives them (shown as the list's entry is). Two are
 * equal when their table is.
 */
public final class TranslationTableDef extends NavigatorEntry<TranslationTableId> {

    private static final long serialVersionUID = 1L;

    public TranslationTableDef(final LabeledValue<TranslationTableId> reference) {
        super(reference);
    }

    /** The table's id, which its editor loads it by. */
    public TranslationTableId getKey() {
        return reference.getValue();
    }
}
