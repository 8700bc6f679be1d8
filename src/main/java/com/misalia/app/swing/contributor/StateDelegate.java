package com.misalia.app.swing.contributor;

import com.misalia.framework.ui.action.Action2;

/**
 * An action that forwards execute and canExecute to the owner's statusAction in document mode, or
 * to printAllAction otherwise.
 */
class StateDelegate extends Action2 {

    final ContributorPanel2 owner;

    StateDelegate(ContributorPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // The delegate is chosen again on every call. If the mode changes between canExecute and
        // execute, the two calls reach different actions.
        activeDelegate().execute();
    }

    @Override
    public boolean canExecute() {
        return activeDelegate().canExecute();
    }

    // Picks the action that fits the current mode.
    private Action2 activeDelegate() {
        if (owner.uiModel.isDocumentMode()) {
            return owner.statusAction;
        } else {
            return owner.printAllAction;
        }
    }
}
