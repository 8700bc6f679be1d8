/*
 * Factory that lets the edition panel open an EditionSelectionPanel for its selected edition.
 * Creation is allowed exactly when isDeletable holds, and each create call builds a new panel.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.basis.util.misc.ModelFactory;

class EditionModelProvider implements ModelFactory<EditionSelectionPanel> {
    final LedgerEditionPanel owner;

    EditionModelProvider(final LedgerEditionPanel model) {
        owner = model;
    }

    @Override
    public boolean canCreate() {
        return owner.isDeletable();
    }

    public EditionSelectionPanel createModel() {
        return owner.createEditionPanel();
    }

    @Override
    public Object create() {
        return createModel();
    }
}
