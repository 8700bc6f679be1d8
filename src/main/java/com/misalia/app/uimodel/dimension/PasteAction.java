package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ButtonAction;

/**
 * Pastes the member kept by a cut or copy as the last child of the selected member
 * ({@link PasteCommand}).
 */
final class PasteAction extends ButtonAction {

    private final PasteCommand command;

    PasteAction(final DocumentModel owner) {
        this.command = new PasteCommand(owner);
    }

    @Override
    public boolean isActionEnabled() {
        return this.command.isEnabled();
    }

    @Override
    protected void run() {
        this.command.execute();
    }
}
