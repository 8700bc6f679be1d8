package com.misalia.scripting.commands;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.Script;
import com.misalia.scripting.command.ValidateScriptCommand;

/**
 * The Manager's script page validates its script without storing it
 * ({@link ValidateScriptCommand}): the script comes back with the messages of its validation.
 */
public class ReloadParticipantCommand extends ValidateScriptCommand {

    public ReloadParticipantCommand(final ApplicationId application, final Script script) {
        super(application, script);
    }

    /** The validated script, carrying its messages. */
    public Script getParticipant() {
        return getScript();
    }
}
