/*
 * Forwards execute and canExecute to printAction while the owner's model is in acceptance mode,
 * and to printDocumentAction otherwise. It chooses afresh on each call, so a mode change takes
 * effect at once.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ButtonAction;

class SwitchingTask extends ButtonAction {
    final ContributorEditorPanel owner;

    SwitchingTask(ContributorEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        currentDelegate().execute();
    }

    @Override
    public boolean canExecute() {
        return currentDelegate().canExecute();
    }

    private ButtonAction currentDelegate() {
        if (owner.model.isAcceptanceMode()) {
            return owner.printAction;
        }
        return owner.printDocumentAction;
    }
}
