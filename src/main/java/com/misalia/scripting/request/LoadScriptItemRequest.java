package com.misalia.scripting.request;

import com.misalia.app.core.design.model.Design;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.scripting.commands.LoadParticipantCommand;

/**
 * The script page's request that reads a script for editing ({@link LoadParticipantCommand}).
 */
public class LoadScriptItemRequest extends LoadParticipantCommand {
    private static final long serialVersionUID = 1L;

    public LoadScriptItemRequest(final Design application, final ScriptDefinition definition) {
        super((ApplicationId) application, definition);
    }

    /** The script read; null until the command has run. */
    public ScriptItem getItem() {
        return getParticipant() == null ? null : new ScriptRecord(getParticipant());
    }
}
