package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.ModelContext;

/**
 * Condition that a list entry is selected.
 */
class CaseSelectedCondition extends ModelContext {
    /** Model holds this condition. */
    final CaseSelectorModel owner;

    CaseSelectedCondition(CaseSelectorModel caseSelectorModel) {
        owner = caseSelectorModel;
    }

    @Override
    public boolean isSatisfied() {
        // Satisfied only while the model is writable and an entry is current.
        return owner.isWritable() && owner.currentEntry != null;
    }
}
