package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ButtonAction;

/**
 * Cuts the selected member: takes it from under its parent and keeps it for a later paste or move
 * ({@link DeleteCommand}).
 */
final class CutAction extends ButtonAction {

    private final DeleteCommand command;

    CutAction(final DocumentModel owner) {
        this.command = new DeleteCommand(owner);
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
