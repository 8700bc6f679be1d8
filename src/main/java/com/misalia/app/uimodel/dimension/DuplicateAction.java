package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ButtonAction;

/**
 * Makes a new member under the selected one, for the member kept by a cut or copy
 * ({@link NewChildCommand}).
 */
final class DuplicateAction extends ButtonAction {

    private final NewChildCommand command;

    DuplicateAction(final DocumentModel owner) {
        this.command = new NewChildCommand(owner);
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
