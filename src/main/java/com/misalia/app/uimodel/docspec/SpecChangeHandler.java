package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.ChangeHandler;

/**
 * The auto-configure button: lists an assignment for each dimension of the spec's source ledger
 * again, as the ledger now has them. Enabled while the spec can be edited.
 */
class SpecChangeHandler implements ChangeHandler {

    final DocumentSpecModel2 owner;

    SpecChangeHandler(DocumentSpecModel2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean canCommit() {
        return owner.isEditable();
    }

    @Override
    public void commit(boolean value) {
        owner.loadMembers(owner.store.getAxis());
    }
}
