package com.misalia.app.uimodel.edition;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.basis.core.data.Ref;

/**
 * Opens the requested form at the point of view resolved for it, once the veto chain lets it
 * through; the finish action runs afterwards.
 */
class EditionPanelAction extends GuardedAction {
    final EditionModel owner;
    final Ref<EditionKey> request;
    final PointOfView pointOfView;

    EditionPanelAction(EditionModel owner, VetoChain vetoChain, Runnable finishAction, Ref<EditionKey> request, PointOfView pointOfView) {
        super(vetoChain, finishAction);
        this.owner = owner;
        this.request = request;
        this.pointOfView = pointOfView;
    }

    @Override
    protected void performAction() {
        this.owner.applyEdition(this.request, this.pointOfView);
    }
}
