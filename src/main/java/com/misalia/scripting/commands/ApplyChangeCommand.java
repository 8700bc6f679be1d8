package com.misalia.scripting.commands;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.Script;
import com.misalia.scripting.command.UpdateScriptCommand;

/**
 * The Manager's script page saves its edited script ({@link UpdateScriptCommand}); force stores it
 * over a newer version.
 */
public class ApplyChangeCommand extends UpdateScriptCommand {

    public ApplyChangeCommand(final ApplicationId application, final Script script, final boolean force) {
        super(application, script, force);
    }

    /** The stored script with the submitted source text and messages. */
    public Script getParticipant() {
        return getScript();
    }
}
