package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.ModelContext;

/**
 * ActiveRule is active when the model is not locked and a design node
 * is selected in the manager view.
 */
class ActiveRule extends ModelContext {
    final FileManagerModel model;

    ActiveRule(FileManagerModel model) { this.model = model; }

    /**
     * The lock wins: while isLocked is true this rule is inactive, whatever node is selected.
     */
    @Override
    public boolean isActive() {
        // First, test the negation cases.
        if (model.isLocked()) { return false; }

        // Return 'true' only if the active node is a design element.
        return model.isDesignSelected();
    }
}
