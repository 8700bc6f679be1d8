package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ButtonAction;

/**
 * Shows what the checks of the loaded dimension find in it ({@link ValidateDocumentCommand}): its
 * messages, or the message that it holds none.
 */
final class PropertiesAction extends ButtonAction {

    private final ValidateDocumentCommand command;

    PropertiesAction(final DocumentModel owner) {
        this.command = new ValidateDocumentCommand(owner);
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
