package com.misalia.app.commands.server.admin;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.ClearSharedWorkspaceCommand;

/**
 * Clears an application's shared workspace data, for the basic administration screen.
 */
public class SubmitSettingsCommand extends ClearSharedWorkspaceCommand {

    /** @param force whether the data is cleared even where warnings stand */
    public SubmitSettingsCommand(final ApplicationId context, final boolean force) {
        super(context, force);
    }
}
