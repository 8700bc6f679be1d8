package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ButtonAction;

/**
 * Copies the selected member: keeps it for a later paste or duplicate ({@link MarkPendingCommand}).
 */
final class CopyAction extends ButtonAction {

    private final MarkPendingCommand command;

    CopyAction(final DocumentModel owner) {
        this.command = new MarkPendingCommand(owner);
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
