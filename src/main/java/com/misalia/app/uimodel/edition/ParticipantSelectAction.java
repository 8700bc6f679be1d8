package com.misalia.app.uimodel.edition;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;

/**
 * Applies the point of view resolved for the changed participant selection to the current form
 * request, once the veto chain lets it through. The given runnables run before the form is reloaded, after it, and when
 * the change is vetoed.
 */
class ParticipantSelectAction extends GuardedAction {
    final EditionModel owner;
    final PointOfView pointOfView;

    ParticipantSelectAction(EditionModel owner, VetoChain vetoChain, Runnable withProgress, Runnable progressAction, Runnable noProgress, PointOfView pointOfView) {
        super(vetoChain, withProgress, progressAction, noProgress);
        this.owner = owner;
        this.pointOfView = pointOfView;
    }

    @Override
    protected void performAction() {
        this.owner.applyEdition(this.owner.getKeyRequest(), this.pointOfView);
    }
}
