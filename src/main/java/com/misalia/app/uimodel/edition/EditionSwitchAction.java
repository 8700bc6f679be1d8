package com.misalia.app.uimodel.edition;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;

/**
 * Lets the user choose another point of view for the open form (the selector shows the current
 * one) and reloads the form at it; nothing happens when the choice is cancelled.
 */
class EditionSwitchAction extends GuardedAction {
    final EditionModel owner;

    EditionSwitchAction(EditionModel owner, VetoChain vetoChain) {
        super(vetoChain);
        this.owner = owner;
    }

    @Override
    public boolean isExecutable() {
        return this.owner.hasRequest();
    }

    @Override
    protected void performAction() {
        PointOfView pointOfView = this.owner.resolveCurrent(false);
        if (pointOfView != null) {
            this.owner.applyEdition(this.owner.getKeyRequest(), pointOfView);
        }
    }
}
