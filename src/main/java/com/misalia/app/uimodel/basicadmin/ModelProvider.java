/*
 * Factory that defers both the create check and the creation of an EditionSelectionPanel to
 * BasicAdminModel's canSubmit and openNewEditor; create returns the same result as createModel.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.basis.util.misc.ModelFactory;

class ModelProvider implements ModelFactory<EditionSelectionPanel> {
    final BasicAdminModel owner;

    ModelProvider(final BasicAdminModel model) {
        owner = model;
    }

    @Override
    public boolean canCreate() {
        return owner.canSubmit();
    }

    public EditionSelectionPanel createModel() {
        return owner.openNewEditor();
    }

    @Override
    public Object create() {
        return createModel();
    }
}
